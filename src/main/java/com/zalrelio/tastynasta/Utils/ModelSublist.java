package com.zalrelio.tastynasta.Utils;

/**
 * One row of table recipe: its name, ingredients (sahitya) and method (kruti).
 */
public class ModelSublist {
    private String name;
    private String sahitya;
    private String kruti;

    /**
     * No setters: all three texts are fixed at construction, so an edited recipe needs a new
     * object.
     */
    public ModelSublist(String name, String sahitya, String kruti) {
        this.name = name;
        this.sahitya = sahitya;
        this.kruti = kruti;
    }

    public String getName() {
        return name;
    }

    public String getSahitya() {
        return sahitya;
    }

    public String getKruti() {
        return kruti;
    }
}
