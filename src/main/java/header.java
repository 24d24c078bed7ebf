/*
 * Holds and draws the game's scoreboard. Lives, alien count and level are static fields shared by
 * every instance; update rebuilds the three label strings from them, and display draws those
 * labels along the top. intermission draws the latest message centered in the game area, using the
 * size the board passes in while painting. Counter changes only appear once update runs, which the
 * board calls on each tick of play.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class header extends JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * Static, so building a new header does not reset these counters.
   */
  private static int lives = 3; // Lives.
  private static int aliens = 0;
  private static int game_level = 1;
  private static String label_lives = new String("Lives: 3");
  private static String label_aliens = new String("Aliens: 5");
  private static String label_level = new String("Level: 1");
  private String msg;
  private int game_width;
  private static int game_height;
  private int display_height = 20;

  public header() {
    update();
  }

  public void display(Graphics2D g2d) {
    int x_pos = 20;
    Font small = new Font("Helvetica", Font.BOLD, 14);
    FontMetrics metr = this.getFontMetrics(small);

    g2d.setColor(Color.white);
    g2d.setFont(small);
    g2d.drawString(label_level, x_pos, display_height);
    // Each label starts 15 pixels past the end of the previous one, measured with the same font.
    x_pos += metr.stringWidth(label_level) + 15;
    g2d.drawString(label_aliens, x_pos, display_height);
    x_pos += metr.stringWidth(label_aliens) + 15;
    g2d.drawString(label_lives, x_pos, display_height);

  }

  public void intermission(Graphics g) {

    Font small = new Font("Helvetica", Font.BOLD, 14);
    FontMetrics metr = this.getFontMetrics(small);

    g.setColor(Color.white);
    g.setFont(small);
    // Centers the text: with width 640 and a 100-pixel string, x is 270, and y puts the baseline
    // at half the height.
    g.drawString(msg, (game_width - metr.stringWidth(msg)) / 2, game_height / 2);

  }

  public void message(String message) {
    msg = message;
  }

  // Updating the display values.
  public void update() {
    label_level = "Level: " + game_level;
    label_lives = "Lives: " + lives;
    label_aliens = "Aliens: " + aliens;

  }

  public int intAliens() {
    return aliens;
  }

  public int intLives() {
    return lives;
  }

  public static void setAliens(int invaders) {
    aliens = invaders;
  }

  public static void setLives(int life) {
    lives = life;
  }

  public void setLevel(int level) {
    game_level = level;
  }

  public void subLives() {
    lives--;
  }

  public void subAlien() {
    aliens--;
  }

  public void addAlien() {
    ++aliens;
  }

  public void addLives() {
    ++lives;
  }

  public void setGameWidth(int width) {
    game_width = width;
  }

  public void setGameHeight(int height) {
    game_height = height;
  }

}
