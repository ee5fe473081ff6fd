/*
 * A checked exception carrying a numeric code and detail text. toString looks up the code's
 * message through MessageType and appends the detail after it.
 */
package net.belvetor.mediator.exception;

import net.belvetor.mediator.utils.MessageType;

public class MediatorException extends Exception {

    private int msgCode;

    private String msgDetail;

    public MediatorException(int msgCode, String msgDetail) {
        super();
        this.msgCode = msgCode;
        this.msgDetail = msgDetail;
    }

    public String toString() {
        return "MediatorException: " + MessageType.getMsg(new Integer(msgCode)) +
                ".  Detail: " + msgDetail;
    }
}
