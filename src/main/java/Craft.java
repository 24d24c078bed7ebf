import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Craft {
  private String imagePath = "Images/craft.png";
  private int x;
  private int y;
  private int dx;
  private int dy;
  private int width;
  private int height;
  private boolean visible;
  private Image image;
  private ArrayList missiles = new ArrayList(); // Missiles in flight.

  public Craft() {
    ImageIcon icon = new ImageIcon(this.getClass().getResource(imagePath));
    image = icon.getImage();
    width = image.getWidth(null);
    height = image.getHeight(null);
    visible = true;
    // Starts low in the middle, below the aliens.
    x = 300;
    y = 380;
  }

  public void move() {
    x += dx;
    y += dy;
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

  public ArrayList getMissiles() {
    return missiles;
  }

  // Returns the boundaries of the craft for collisions.
  public Rectangle getBounds() {
    return new Rectangle(x, y, width, height);
  }

  // Arrow keys move the craft while held, space fires.
  public void keyPressed(KeyEvent e) {
    int key = e.getKeyCode();

    if (key == KeyEvent.VK_SPACE) {
      // The missile leaves from the middle of the craft's top.
      missiles.add(new Missile(x + width / 2, y));
    } else if (key == KeyEvent.VK_LEFT) {
      dx = -1;
    } else if (key == KeyEvent.VK_RIGHT) {
      dx = 1;
    } else if (key == KeyEvent.VK_UP) {
      dy = -1;
    } else if (key == KeyEvent.VK_DOWN) {
      dy = 1;
    }
  }

  // Releasing an arrow key stops that movement.
  public void keyReleased(KeyEvent e) {
    int key = e.getKeyCode();

    if (key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT) {
      dx = 0;
    } else if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) {
      dy = 0;
    }
  }
}
