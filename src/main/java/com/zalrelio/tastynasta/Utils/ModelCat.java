package com.zalrelio.tastynasta.Utils;

/**
 * One row of table menu_info: a recipe category's name and id.
 */
public class ModelCat {
    private String menu;
    private int id;

    /**
     * Both values are fixed here; id, not grid position, identifies the category.
     */
    public ModelCat(String menu, int id) {
        this.menu = menu;
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public int getId() {
        return id;
    }
}
