import java.awt.Image;
import java.awt.Rectangle;
import java.util.Random;

import javax.swing.ImageIcon;

public class Alien {
  private String imagePath = "Images/alien.png";
  Random random = new Random();
  private int x;
  private int y;
  private int width;
  private int height;
  private boolean visible;
  private Image image;
  private int speed;
  private int bomb_timer; // How often the alien fires
  private boolean bombs_away = false; // Whether bomb is unleashed or not

  public Alien(int x, int y, int level) {
    // ImageIcon loads the image fully before returning, so the width and height read below are
    // real pixel sizes.
    ImageIcon icon = new ImageIcon(this.getClass().getResource(imagePath));
    image = icon.getImage();
    width = image.getWidth(null);
    height = image.getHeight(null);
    visible = true;
    this.x = x;
    this.y = y;

    // Aliens get faster as the game goes on.
    if (level == 1) {
      speed = 1;
    } else if (level <= 3) {
      // nextInt(1) only returns 0, so levels 2 and 3 still give speed 1.
      speed = random.nextInt(1) + 1;
    } else if (level <= 6) {
      // nextInt(n) + 1 gives a speed from 1 to n, here 1 or 2.
      speed = random.nextInt(2) + 1;
    } else if (level <= 9) {
      speed = random.nextInt(3) + 1;
    } else if (level <= 12) {
      speed = random.nextInt(4) + 1;
    } else if (level <= 15) {
      speed = random.nextInt(5) + 1;
    } else {
      speed = random.nextInt(6) + 1;
    }

    // Ticks until the next bomb, from 150 to 549.
    bomb_timer = random.nextInt(400) + 150;
  }

  // Alien movement.
  public void move() {
    // Once it passes the left edge, wrap it back to the right at a random height.
    if (x < 0) {
      // 640 is the frame width, so the alien reappears at the right edge.
      x = 640;
      y = random.nextInt(400);
    }
    x -= speed;
    update();

  }

  // Bomb delay function.
  public void update() {
    // bombs_away stays true until fire() clears it, while the countdown restarts straight away.
    if (bomb_timer <= 0) {
      bombs_away = true;
      bomb_timer = random.nextInt(400) + 150;
    } else {
      bomb_timer--;
    }
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public boolean explodeyTime() {
    return bombs_away;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  public Image getImage() {
    return image;
  }

  // Returns the boundaries of the ship for collisions.
  public Rectangle getBounds() {
    return new Rectangle(x, y, width, height);
  }

  // Launches a bomb.
  public Bomb fire() {
    bombs_away = false;
    // The bomb starts a third of the way across the alien.
    return new Bomb(x + width / 3, y);
  }

}
