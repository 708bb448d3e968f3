// Stand-in for the TalkingData game analytics SDK, which no registry serves. It records: each call
// writes what it was told to the device log under one tag. Sending to TalkingData's servers is not rebuilt.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType { TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9 }

    public enum Gender { MALE, FEMALE }

    private final String accountId;
    private AccountType accountType;
    private String accountName;
    private Gender gender;
    private int age;
    private String gameServer;
    private int level;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TDGAAccount account = new TDGAAccount(accountId);
        account.record("setAccount");
        return account;
    }

    public void setAccountType(AccountType type) {
        accountType = type;
        record("setAccountType");
    }

    public void setAccountName(String name) {
        accountName = name;
        record("setAccountName");
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        record("setGender");
    }

    public void setAge(int age) {
        this.age = age;
        record("setAge");
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        record("setGameServer");
    }

    public void setLevel(int level) {
        this.level = level;
        record("setLevel");
    }

    private void record(String call) {
        Log.i(TalkingDataGA.TAG, call + " account=" + accountId + " type=" + accountType + " name=" + accountName
                + " gender=" + gender + " age=" + age + " server=" + gameServer + " level=" + level);
    }
}
