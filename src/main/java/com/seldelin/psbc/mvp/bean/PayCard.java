/*
 * Describes one payment card with integer codes and amounts plus a card string. It is Serializable
 * for Java serialization and mapped to JSON by Gson.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayCard implements Serializable {

private int bankType;
/**
 * Gson reads and writes cardNo under the JSON key bankName, so the JSON name and the Java name
 * differ, and renaming the field does not affect the JSON.
 */
@SerializedName("bankName")
String  cardNo;
private int signId;
private int fullValueAmount;
private int discountAmount;
private  int isDefault;


public  int getBankType() {
        return bankType;
        }

public String getCardNo() {
        return cardNo;
        }

public int getDiscountAmount() {
        return discountAmount;
        }

public int getFullValueAmount() {
        return fullValueAmount;
        }

public int getSignId() {
        return signId;
        }

/**
 * Returns the raw int rather than a boolean, so callers compare it themselves. setDefault writes
 * this same field.
 */
public int isDefault() {
        return isDefault;
        }

public void setBankType(int bankType) {
        this.bankType=bankType;
        }

public void setCardNo(String cardNo) {
        this.cardNo=cardNo;
        }

public void setDefault(int aDefault) {
        isDefault=aDefault;
        }

public void setDiscountAmount(int discountAmount) {
        this.discountAmount=discountAmount;
        }

public void setFullValueAmount(int fullValueAmount) {
        this.fullValueAmount=fullValueAmount;
        }

public void setSignId(int signId) {
        this.signId=signId;
        }
        }
