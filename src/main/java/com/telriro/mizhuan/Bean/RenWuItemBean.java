/*
 * Holds the data for one item as a set of string fields and turns a JSON array into a list of such
 * items using Gson. Gson fills each field by reflection, matching JSON keys to the field names
 * exactly as written, so renaming a field changes which key it reads. The getters and setters read
 * and write single fields, and toString renders the item for logging.
 */
package com.telriro.mizhuan.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RenWuItemBean {

    /**
     * Every field starts as an empty string, so a JSON object that leaves out a key gives "" for
     * that field rather than null; a key sent with an explicit JSON null still sets the field to
     * null.
     */
    String srwzContent = "";
    String srwzUrl = "";
    String twsmPic = "";
    String twsmContent = "";
    String cewmPic = "";
    String cewmContent = "";
    String fzsjContent = "";
    String fzsjShuju = "";
    String sjjtPic = "";
    String sjjtContent = "";

    String sjjtContentBack = "";
    String sjxxcontent = "";
    String sjxxcontentBack = "";
    String itemType = "";
    String isEdit = "";

    /**
     * Expects the whole string to be a JSON array, for example [{"itemType":"1"}], which yields a
     * one-element list with the other fields left at "". A null input gives null, and malformed
     * JSON makes Gson throw JsonSyntaxException.
     */
    public static List<RenWuItemBean> arrayProUserDwBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at run time. A plain
        // List.class would lose it, and Gson would then fill the list with maps instead of
        // RenWuItemBean objects.
        Type listType = new TypeToken<ArrayList<RenWuItemBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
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

    public String getTwsmPic() {
        return twsmPic;
    }

    public void setTwsmPic(String twsmPic) {
        this.twsmPic = twsmPic;
    }

    public String getTwsmContent() {
        return twsmContent;
    }

    public void setTwsmContent(String twsmContent) {
        this.twsmContent = twsmContent;
    }

    public String getCewmPic() {
        return cewmPic;
    }

    public void setCewmPic(String cewmPic) {
        this.cewmPic = cewmPic;
    }

    public String getCewmContent() {
        return cewmContent;
    }

    public void setCewmContent(String cewmContent) {
        this.cewmContent = cewmContent;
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

    public String getSjjtPic() {
        return sjjtPic;
    }

    public void setSjjtPic(String sjjtPic) {
        this.sjjtPic = sjjtPic;
    }

    public String getSjjtContent() {
        return sjjtContent;
    }

    public void setSjjtContent(String sjjtContent) {
        this.sjjtContent = sjjtContent;
    }

    public String getSjxxcontent() {
        return sjxxcontent;
    }

    public void setSjxxcontent(String sjxxcontent) {
        this.sjxxcontent = sjxxcontent;
    }

    public String getSjjtContentBack() {
        return sjjtContentBack;
    }

    public void setSjjtContentBack(String sjjtContentBack) {
        this.sjjtContentBack = sjjtContentBack;
    }

    public String getSjxxcontentBack() {
        return sjxxcontentBack;
    }

    public void setSjxxcontentBack(String sjxxcontentBack) {
        this.sjxxcontentBack = sjxxcontentBack;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public String toString() {
        return "RenWuItemBean{" +
                "srwzContent='" + srwzContent + '\'' +
                ", srwzUrl='" + srwzUrl + '\'' +
                ", twsmPic='" + twsmPic + '\'' +
                ", twsmContent='" + twsmContent + '\'' +
                ", cewmPic='" + cewmPic + '\'' +
                ", cewmContent='" + cewmContent + '\'' +
                ", fzsjContent='" + fzsjContent + '\'' +
                ", fzsjShuju='" + fzsjShuju + '\'' +
                ", sjjtPic='" + sjjtPic + '\'' +
                ", sjjtContent='" + sjjtContent + '\'' +
                ", sjxxcontent='" + sjxxcontent + '\'' +
                ", itemType='" + itemType + '\'' +
                ", isEdit='" + isEdit + '\'' +
                '}';
    }

}
