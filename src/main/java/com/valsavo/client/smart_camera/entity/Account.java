/*
 * Holds an account's identifiers, two codes, login, server and port, and converts it to and from a
 * newline-separated text form. toString writes eight lines in a fixed order, and fromString reads
 * them back by position.
 */
package com.valsavo.client.smart_camera.entity;

public class Account {

    public String three_number;
    public int rCode1;
    public int rCode2;
    public String email;
    public String password;
    public String server;
    public int port;
    public String valsavo;

    public Account() {
    }

    public Account(String three_number, int rCode1, int rCode2) {
        this.three_number = three_number;
        this.rCode1 = rCode1;
        this.rCode2 = rCode2;
    }

    public String toString() {
        return three_number + "\n" +
                rCode1 + "\n" +
                rCode2 + "\n" +
                valsavo + "\n" +
                email + "\n" +
                password + "\n" +
                server + "\n" +
                port;
    }

    /**
     * Returns null on any failure, such as a null input, fewer than eight lines, or a code or port
     * that is not an integer. Only email, password and server turn the literal text "null" back
     * into null; three_number and valsavo keep it as the string "null".
     */
    public static Account fromString(String acc) {
        try {
            String[] strs = acc.split("\n");

            Account ai = new Account();
            // Line order must match toString; valsavo sits between rCode2 and email.
            ai.three_number = strs[0];
            ai.rCode1 = Integer.parseInt(strs[1]);
            ai.rCode2 = Integer.parseInt(strs[2]);
            ai.valsavo = strs[3];
            ai.email = "null".equals(strs[4]) ? null : strs[4];
            ai.password = "null".equals(strs[5]) ? null : strs[5];
            ai.server = "null".equals(strs[6]) ? null : strs[6];
            ai.port = Integer.parseInt(strs[7]);

            return ai;
        } catch (Exception e) {
            return null;
        }
    }
}
