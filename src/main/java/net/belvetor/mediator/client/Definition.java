package net.belvetor.mediator.client;

/**
 *
 * <code>Definition</code> is the definition of a view: the text of its rule,
 * such as <code>cheap(M) :- cars(M, P)</code>.
 */
public class Definition {

    private String text;

    public Definition() {
    }

    public Definition(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
