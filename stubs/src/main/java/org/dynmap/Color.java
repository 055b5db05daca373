/* Stand-in for Dynmap's colour: red, green, blue and alpha. */
package org.dynmap;

public class Color {
    private int red, green, blue, alpha;

    public void setTransparent() {
        setRGBA(0, 0, 0, 0);
    }

    public void setRGBA(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void setColor(Color c) {
        setRGBA(c.red, c.green, c.blue, c.alpha);
    }

    @Override
    public String toString() {
        return red + " " + green + " " + blue + " " + alpha;
    }
}
