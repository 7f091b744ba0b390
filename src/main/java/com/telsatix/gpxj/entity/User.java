package com.telsatix.gpxj.entity;

/**
 * Logged-in user. Saved as JSON (fastjson, through the getters) with the keys phone, password
 * and nickName.
 */
public class User {

    private String phone;//手机号, also the user id
    private String password;//MD5 of the password
    private String nickName;

    public User() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
