// Stand-in for the B4A runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000;
    public static final int White = 0xFFFFFFFF;
    public static final int Red = 0xFFFF0000;
    public static final int Green = 0xFF00FF00;
    public static final int Blue = 0xFF0000FF;
    public static final int Gray = 0xFF888888;
    public static final int Magenta = 0xFFFF00FF;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
