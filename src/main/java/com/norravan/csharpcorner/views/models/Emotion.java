/*
 * Describes an emotion type by ID, type name, icon and display order, with plain getters and
 * setters. A shared static comparator sorts emotions by EmotionOrder.
 */
package com.norravan.csharpcorner.views.models;

import java.util.Comparator;

public class Emotion {
    private int Id;
    private String Type;
    private String Icon;
    private int EmotionOrder;

    /**
     * Orders emotions by ascending EmotionOrder, worked out by subtraction. For example, orders 1
     * and 3 give 1 - 3 = -2, so the emotion with order 1 sorts first; equal orders give 0 and are
     * treated as ties.
     */
    public static Comparator<Emotion> emotionOrderComparator = new Comparator<Emotion>() {
        public int compare(Emotion emotion1, Emotion emotion2) {
            return emotion1.getEmotionOrder() - emotion2.getEmotionOrder();
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public int getEmotionOrder() {
        return EmotionOrder;
    }

    public void setEmotionOrder(int emotionOrder) {
        this.EmotionOrder = emotionOrder;
    }
}
