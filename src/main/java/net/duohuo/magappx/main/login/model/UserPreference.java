/*
 * Holds the user id and head picture read from the "user" preferences. Changes stay in memory
 * until commit writes both back.
 */
package net.duohuo.magappx.main.login.model;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

/** The signed-in user (id 0: nobody), kept in SharedPreferences. */
public class UserPreference {
    final SharedPreferences prefs = Ioc.context.getSharedPreferences("user", Context.MODE_PRIVATE);
    /**
     * Read once at construction; a later change to the file is not picked up here.
     */
    public int userId = prefs.getInt("userId", 0);
    public String head = prefs.getString("head", null);

    public int getUserId() {
        return userId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void commit() {
        prefs.edit().putInt("userId", userId).putString("head", head).apply();
    }
}
