/*
 * Simple bean whose setter joins the given text to ohmyvalue, so by default setMyfield("a") stores
 * "a <==> myvalue".
 */
package net.belvetor.mediator.client;

public class TestObject {

    private String myfield;

    private String ohmyvalue = "myvalue";

    public String getMyfield() {
        return myfield;
    }

    public void setMyfield(String s) {
        this.myfield = s + " <==> " + getOhmyvalue();
    }

    protected String getOhmyvalue() {
        return ohmyvalue;
    }

    protected void setOhmyvalue(String ohmyvalue) {
        this.ohmyvalue = ohmyvalue;
    }
}
