/*
 * Plain text holder filled field by field through its setters. Amounts stay strings, so nothing is
 * parsed here. Only name and amount have getters, so the other three fields can be set but not
 * read back from outside.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

/**
 * One entry of assets/paid_user.json.
 */
public class PayedUser {
    private String name;
    private String mobileNumber;
    private String amount;
    private String userImage;
    private String transactionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
