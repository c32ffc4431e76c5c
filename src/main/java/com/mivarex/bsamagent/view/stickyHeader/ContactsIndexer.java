package com.mivarex.bsamagent.view.stickyHeader;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

/**
 * Sections "#", "A" ... "Z" over the cursor's sorted pinyin column: rows whose name does not
 * start with a letter go to "#".
 */
public class ContactsIndexer extends AlphabetIndexer {
    public static final String SECTIONS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public ContactsIndexer(Cursor cursor, int sortedColumnIndex) {
        super(cursor, sortedColumnIndex, SECTIONS);
    }

    @Override
    protected int compare(String word, String letter) {
        String first = word == null || word.isEmpty() ? "#" : word.substring(0, 1).toUpperCase();
        if (first.charAt(0) < 'A' || first.charAt(0) > 'Z') {
            first = "#";
        }
        return Integer.compare(SECTIONS.indexOf(first), SECTIONS.indexOf(letter));
    }
}
