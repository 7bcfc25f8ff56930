/*
 * Describes a table by name and an ordered list of fields, and builds its CREATE TABLE statement
 * once, caching it for later calls.
 */
package com.pelsatra.core.sqlite;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private String tableName;
    private List<Field> fields;
    private String createTableScript;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }


    public void addField(Field field) {
        if (fields == null) {
            fields = new ArrayList<Field>();
        }
        fields.add(field);
    }

    /**
     * The script is cached after the first successful build, so fields added later are not in it.
     * With an empty name or no fields, nothing is cached and null is returned.
     */
    public String getCreateTableScript() {
        if (createTableScript == null) {
            generateCreateTableScript();
        }
        return createTableScript;
    }

    private void generateCreateTableScript() {
        if (TextUtils.isEmpty(tableName) || fields == null) {
            return;
        }
        boolean isAddedComma = false;
        StringBuilder strTable = new StringBuilder();
        strTable.append("create table ");
        strTable.append(tableName);
        strTable.append(" (");
        // Example: a table named users with fields A and B yields "create table users (A, B)",
        // where A and B stand for each field's generateSQLField text.
        for (Field field : fields) {
            if(isAddedComma){
                strTable.append(", ");
            }
            strTable.append(field.generateSQLField());
            isAddedComma = true;
        }
        strTable.append(")");
        createTableScript = strTable.toString();
    }
}
