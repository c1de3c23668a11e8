/*
 * Builds SQLite create and drop statements by joining unquoted table and column names into SQL
 * text.
 */
package com.valsavo.client.smart_camera.data;

import java.util.HashMap;
import java.util.Map;

public class SqlHelper {

    /**
     * Columns follow HashMap iteration order, not insertion order; {id=INTEGER} on table t gives
     * "CREATE TABLE IF NOT EXISTS t ( id INTEGER);".
     */
    public static String formCreateTableSqlString(String tableName, HashMap<String, String> columnsMap){
        StringBuffer createSql = new StringBuffer("CREATE TABLE IF NOT EXISTS "+tableName+" (");
        for(Map.Entry<String, String> entry : columnsMap.entrySet()){
            createSql.append(" ");
            createSql.append(entry.getKey());
            createSql.append(" ");
            createSql.append(entry.getValue());
            createSql.append(",");
        }
        // Drops the trailing comma; an empty map leaves none, so lastIndexOf gives -1 and
        // deleteCharAt throws.
        createSql.deleteCharAt(createSql.lastIndexOf(","));
        createSql.append(");");
        return createSql.toString();

    }

    public static String formDeleteTableSqlString(String tableName){
        String deleteSql = "DROP TABLE IF EXISTS " + tableName;

        return deleteSql;
    }

}
