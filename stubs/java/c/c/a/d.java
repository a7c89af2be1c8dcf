// Stand-in for the colour picker's OnColorSelectedListener (c.c.a.d, shrunk name): told each colour selected.
package c.c.a;

public interface d {
    void a(int selectedColor);
}
