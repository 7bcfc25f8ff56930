/*
 * Models a user both as a Gson-mapped JSON object and as a row in the SQLite table that
 * generateTable describes. The JSON key constants double as column names, so the id, full name and
 * email keys match in both places. The token has no annotation and is left out of the table.
 */
package com.pelsatra.model;

import com.google.gson.annotations.SerializedName;
import com.pelsatra.core.model.BaseObject;
import com.pelsatra.core.sqlite.Field;
import com.pelsatra.core.sqlite.Table;

public class User extends BaseObject {

    public static final String TABLE_NAME = "user";

    public static final String USER_ID = "user_id";

    public static final String FULL_NAME = "fullname";
    public static final String EMAIL = "email";
    public static final String TOKEN = "token";

    public static final int LAST_NAME_MAX_CHARS = 50;
    public static final int FULL_NAME_MAX_CHARS = 40;
    public static final int PASSWORD_MAX_CHARS = 30;
    public static final int PASSWORD_MIN_CHARS = 6;

    @SerializedName(USER_ID)
    protected int id;

    @SerializedName(FULL_NAME)
    String fullName;

    @SerializedName(EMAIL)
    private String email;

    protected String token;

    public User() {
    }

    /**
     * Sets only the email; id stays 0 and the other fields stay null.
     */
    public User(String mail) {
        this.email = mail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Builds a new Table description on each call with three columns, of which only user_id is
     * marked primary.
     */
    public static Table generateTable() {
        Table table = new Table();
        table.setTableName(TABLE_NAME);

        Field field1 = new Field();
        field1.setIsPrimary(true);
        field1.setFieldName(USER_ID);
        field1.setFieldType("INTEGER");
        table.addField(field1);

        Field field2 = new Field();
        field2.setFieldName(FULL_NAME);
        field2.setFieldType("varchar(100)");
        table.addField(field2);

        Field field3 = new Field();
        field3.setFieldName(EMAIL);
        field3.setFieldType("varchar(100)");
        table.addField(field3);


        return table;
    }
}
