/*
 * A plain holder for profile fields with getters and setters; nothing here checks or converts
 * values.
 */
package net.duohuo.magappx.main.user.model;

public class UserInfo {
    String head;
    String name;
    String sign;
    String sex;
    String birth;
    /**
     * year, month and day sit beside the birth string, and this class does not keep them in step
     * with it.
     */
    public int year;
    public int month;
    public int day;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
