/*
 * Holds account and mail settings as public fields. equals and hashCode compare all eight fields,
 * so accounts are matched by value.
 */
package com.valsavo.client.entity;

import com.google.common.base.Objects;

public class Account {
    public String valsavo;
    public String three_number;
    public int rCode1;
    public int rCode2;
    public String email;
    public String password;
    public String server;
    public int port;

    public Account() {
    }

    /**
     * Sets only the identity fields; the string fields stay null and port stays 0 until they are
     * assigned.
     */
    public Account(String three_number, int rCode1, int rCode2) {
        this.three_number = three_number;
        this.rCode1 = rCode1;
        this.rCode2 = rCode2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        // Guava's Objects.equal treats two nulls as equal, so unset string fields compare without
        // a NullPointerException.
        return rCode1 == account.rCode1 &&
                rCode2 == account.rCode2 &&
                port == account.port &&
                Objects.equal(valsavo, account.valsavo) &&
                Objects.equal(three_number, account.three_number) &&
                Objects.equal(email, account.email) &&
                Objects.equal(password, account.password) &&
                Objects.equal(server, account.server);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal accounts always get equal hash
        // codes.
        return Objects.hashCode(valsavo, three_number, rCode1, rCode2, email, password, server, port);
    }
}
