/*
 * Models one step entry read from JSON, with fifteen string fields whose names match the JSON keys
 * Gson maps by reflection. The static helper turns a JSON array into a list of these entries; the
 * getters and setters only read and write the fields, with no checks or defaults.
 */
package com.telriro.mizhuan.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Its field set matches JieDanDescBean's nested BuzhouBean, but the two are separate classes, so
 * moving data between them means copying field by field.
 */
public class BuzhouYuLanBean {

    /**
     * Renaming a field changes the JSON key Gson reads, so that field stays null unless the key
     * changes too; every field is a String, and Gson reads JSON numbers or booleans for them as
     * their text.
     */
    private String sjxxcontent;
    private String sjxxcontentBack;
    private String fzsjShuju;
    private String twsmContent;
    private String sjjtPic;
    private String cewmPic;
    private String fzsjContent;
    private String srwzUrl;
    private String sjjtContent;
    private String twsmPic;
    private String sjjtContentBack;
    private String srwzContent;
    private String isEdit;
    private String cewmContent;
    private String itemType;

    /**
     * 将 JSON 数组解析为步骤列表
     */
    public static List<BuzhouYuLanBean> arrayProUserDwBeanFromData(String jsonString) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<BuzhouYuLanBean> type at
        // runtime, which erasure would otherwise lose; parsing with a raw list type would yield
        // maps instead of beans.
        Type listType = (new TypeToken<ArrayList<BuzhouYuLanBean>>() {
        }).getType();
        Gson gson = new Gson();
        // A null or empty string gives null instead of an empty list, malformed JSON throws
        // JsonSyntaxException, and keys missing from an element leave that field null.
        return gson.fromJson(jsonString, listType);
    }

    public String getCewmContent() {
        return cewmContent;
    }

    public void setCewmContent(String cewmContent) {
        this.cewmContent = cewmContent;
    }

    public String getCewmPic() {
        return cewmPic;
    }

    public void setCewmPic(String cewmPic) {
        this.cewmPic = cewmPic;
    }

    public String getFzsjContent() {
        return fzsjContent;
    }

    public void setFzsjContent(String fzsjContent) {
        this.fzsjContent = fzsjContent;
    }

    public String getFzsjShuju() {
        return fzsjShuju;
    }

    public void setFzsjShuju(String fzsjShuju) {
        this.fzsjShuju = fzsjShuju;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSjjtContent() {
        return sjjtContent;
    }

    public void setSjjtContent(String sjjtContent) {
        this.sjjtContent = sjjtContent;
    }

    public String getSjjtContentBack() {
        return sjjtContentBack;
    }

    public void setSjjtContentBack(String sjjtContentBack) {
        this.sjjtContentBack = sjjtContentBack;
    }

    public String getSjjtPic() {
        return sjjtPic;
    }

    public void setSjjtPic(String sjjtPic) {
        this.sjjtPic = sjjtPic;
    }

    public String getSjxxcontent() {
        return sjxxcontent;
    }

    public void setSjxxcontent(String sjxxcontent) {
        this.sjxxcontent = sjxxcontent;
    }

    public String getSjxxcontentBack() {
        return sjxxcontentBack;
    }

    public void setSjxxcontentBack(String sjxxcontentBack) {
        this.sjxxcontentBack = sjxxcontentBack;
    }

    public String getSrwzContent() {
        return srwzContent;
    }

    public void setSrwzContent(String srwzContent) {
        this.srwzContent = srwzContent;
    }

    public String getSrwzUrl() {
        return srwzUrl;
    }

    public void setSrwzUrl(String srwzUrl) {
        this.srwzUrl = srwzUrl;
    }

    public String getTwsmContent() {
        return twsmContent;
    }

    public void setTwsmContent(String twsmContent) {
        this.twsmContent = twsmContent;
    }

    public String getTwsmPic() {
        return twsmPic;
    }

    public void setTwsmPic(String twsmPic) {
        this.twsmPic = twsmPic;
    }
}
