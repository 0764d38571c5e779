package app.model;

/**
 * A language of the selection screen: the name shown (title, read as label by
 * ActivitySelectLanguageApex) and the code stored in "selectedLang".
 */
public class LanguageItem {
    public String title;
    public String code;

    public LanguageItem(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getLabel() {
        return title;
    }
}
