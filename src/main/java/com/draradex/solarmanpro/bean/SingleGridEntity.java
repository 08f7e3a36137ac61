package com.draradex.solarmanpro.bean;

/** A grid cell: its type, its text and its image (0 for none). */
public class SingleGridEntity {
    private int type;
    private String text;
    private int imgRes;

    public SingleGridEntity(int type, String text, int imgRes) {
        this.type = type;
        this.text = text;
        this.imgRes = imgRes;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getImgRes() {
        return imgRes;
    }
}
