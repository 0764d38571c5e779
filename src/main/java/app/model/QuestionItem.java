package app.model;

/** A security question offered in the lock-setup spinners; read as title or as text. */
public class QuestionItem {
    private final String title;

    public QuestionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return title;
    }
}
