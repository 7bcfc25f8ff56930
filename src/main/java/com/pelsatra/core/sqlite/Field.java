package com.pelsatra.core.sqlite;

/**
 * One column of a Table, or a column to add to an existing table on upgrade.
 */
public class Field {
    private String tableName;
    private String fieldName;
    private String fieldType;
    private boolean isPrimary;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    /**
     * The column's part of a create script, e.g. "user_id INTEGER PRIMARY KEY".
     */
    public String generateSQLField() {
        return fieldName + " " + fieldType + (isPrimary ? " PRIMARY KEY" : "");
    }

    /**
     * SQLite cannot add a primary key column, so only the name and type are added.
     */
    public String renderAlterTableSQL() {
        return "ALTER TABLE " + tableName + " ADD COLUMN " + fieldName + " " + fieldType;
    }
}
