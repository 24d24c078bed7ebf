import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

// A missile fired by the craft; Bomb reuses it for the aliens' bombs.
public class Missile {
  protected int x;
  protected int y;
  private int width;
  private int height;
  private boolean visible;
  private Image image;

  public Missile(int x, int y) {
    this(x, y, "Images/missile.png");
  }

  protected Missile(int x, int y, String imagePath) {
    ImageIcon icon = new ImageIcon(this.getClass().getResource(imagePath));
    image = icon.getImage();
    width = image.getWidth(null);
    height = image.getHeight(null);
    visible = true;
    this.x = x;
    this.y = y;
  }

  // Flies up and hides once it has left the top of the board.
  public void move() {
    y -= 2;
    if (y + height < 0) {
      visible = false;
    }
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public Image getImage() {
    return image;
  }

  // Returns the boundaries of the missile for collisions.
  public Rectangle getBounds() {
    return new Rectangle(x, y, width, height);
  }
}
