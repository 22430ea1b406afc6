/*
 * Mutable language entry with five public fields; the constructor sets only letter, name and code,
 * so textCode and fullLetter stay null until assigned directly.
 */
package com.garlelio.translate.data.beans;

public class LangBjuage2Bean {
    public String letter, name,textCode, code,fullLetter;

    public LangBjuage2Bean(String letter, String name, String code) {
        this.letter = letter;
        this.name = name;
        this.code = code;
    }

    /**
     * Returns only name, so any string display of an entry shows its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
