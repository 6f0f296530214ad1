package com.quarerix.rocketboostily.bean;

/**
 * One row of the node list: the node's flag (a mipmap id) and its name.
 */
public class RBNodeBean {

    private int rbNodeImage;
    private String rbNodeName;

    public int getRbNodeImage() {
        return rbNodeImage;
    }

    public void setRbNodeImage(int rbNodeImage) {
        this.rbNodeImage = rbNodeImage;
    }

    public String getRbNodeName() {
        return rbNodeName;
    }

    public void setRbNodeName(String rbNodeName) {
        this.rbNodeName = rbNodeName;
    }
}
