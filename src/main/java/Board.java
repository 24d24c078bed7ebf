/*
 * Runs the game as a Swing panel: a 5 ms timer calls actionPerformed, which advances the level
 * countdown, moves missiles, aliens, bombs and the craft, checks collisions and updates the
 * scoreboard, then requests a repaint. paint draws the stars, header and sprites during play, or
 * the scoreboard's centered message otherwise. The flags init, ingame and gameover move the game
 * between a level banner, play and the end screen. Collisions only hide sprites, and the move
 * loops drop hidden ones on the next tick.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.Timer;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

public class Board extends JPanel implements ActionListener {

  private static final long serialVersionUID = -2285898735071234467L;
  private Timer timer;
  private Craft craft;
  private ArrayList aliens;
  private ArrayList bombs = new ArrayList(); // All the bombs from aliens.
  private boolean ingame; // Game state.
  private int B_WIDTH;
  private int B_HEIGHT;
  private header scoreboard = new header();
  private ArrayList stars = new ArrayList();
  private int level = 1;
  /**
   * True while the "Level N" banner is shown and the next wave has not yet spawned.
   */
  private boolean init = true;
  /**
   * Ticks left before the next wave spawns; set back to 100 after each spawn.
   */
  private int levelstart = 100;
  private boolean gameover = false;
  private boolean startup = true;
  Random random = new Random();
  Sound explode_s = null;

  public Board() {
    addKeyListener(new TAdapter());
    setFocusable(true);
    setBackground(Color.BLACK);
    setDoubleBuffered(true);

    try {
      explode_s = new Sound("Sound/explodey.wav");

    } catch (SlickException e) {
      e.printStackTrace();
    }

    craft = new Craft();
    initAliens(0);
    initStars();

    // A Swing timer fires on the event thread, so game updates and painting run on the same
    // thread.
    timer = new Timer(5, this);
    timer.start();
  }

  public void initStars() {

    for (int i = 0; i < 50; i++) {
      stars.add(new Point(random.nextInt(640), random.nextInt(480)));
    }
  }

  public void initAliens(int level) {
    // Resetting the aliens every level.
    aliens = new ArrayList();
    int spawn;

    // Aliens increase slowly at the start.
    if (level == 1) {
      spawn = 2;
    } else if (level < 5) {
      spawn = level * 2;
    } else if (level < 10) {
      spawn = level;
    } else {
      spawn = level * 2;
    }

    for (int i = 0; i < spawn; i++) {
      // Spawn x lies in 45 to 744 and y in 20 to 219, so some aliens start right of the 640-wide
      // window and drift in as they move left.
      aliens.add(new Alien(random.nextInt(700) + 45, random.nextInt(200) + 20, level));
      scoreboard.addAlien();
    }
  }

  @Override
  public void paint(Graphics g) {
    super.paint(g);
    startup = true;

    // Resetting functions.
    if (true != false) {

      scoreboard.setGameWidth(this.getWidth());
      scoreboard.setGameHeight(this.getHeight());
      startup = false;
    }

    if (ingame) {
      Graphics2D g2d = (Graphics2D) g;

      // Making the background pretty.
      for (int i = 0; i < stars.size(); i++) {
        g2d.setColor(Color.blue);
        Point s = (Point) stars.get(i);
        g2d.drawLine(s.getX(), s.getY(), s.getX(), s.getY());
      }

      scoreboard.display(g2d);// Function to display the header.

      if (craft.isVisible()) {

      }

      g2d.drawImage(craft.getImage(), craft.getX(), craft.getY(), this);
      ArrayList ms = craft.getMissiles();

      for (int i = 0; i < ms.size(); i++) {
        Missile m = (Missile) ms.get(i);
        g2d.drawImage(m.getImage(), m.getX(), m.getY(), this);
      }

      // Bombs.
      for (int i = 0; i < bombs.size(); i++) {
        Bomb projectile = (Bomb) bombs.get(i);
        g2d.drawImage(projectile.getImage(), projectile.getX(), projectile.getY(), this);
      }

      for (int i = 0; i < aliens.size(); i++) {
        Alien a = (Alien) aliens.get(i);

        if (a.isVisible()) {
          g2d.drawImage(a.getImage(), a.getX(), a.getY(), this);
        }
      }

    } else {

      if (gameover) {

        // The craft is only hidden when a bomb takes its last life, so a visible craft at game
        // over means the final wave was cleared.
        if (craft.isVisible()) {
          scoreboard.message("You won congratulations");
        } else {
          scoreboard.message("LOOOOOSER");
        }
      }

      // Between levels this shows the "Level N" text set in actionPerformed.
      scoreboard.intermission(g);

    }

    Toolkit.getDefaultToolkit().sync();
    g.dispose();
  }

  // Control of the game with the information given.
  @Override
  public void actionPerformed(ActionEvent e) {
    // Level configuration.
    if (init) {
      scoreboard.message("Level " + level);

      // Counts down 100 ticks, then on the following tick spawns the wave, hands the level to the
      // header and advances level for the next wave.
      if (levelstart > 0) {
        levelstart--;
      } else if (levelstart == 0) {
        initAliens(level);
        init = false;
        ingame = true;
        levelstart = 100;
        scoreboard.setLevel(level);
        level++;
      }
    }
    // The game is won once the final level is cleared.
    if (aliens.size() == 0 && level >= 30) {
      ingame = false;
      gameover = true;
    } else if (aliens.size() == 0 && !init) {

      ingame = false;
      init = true;

    }

    if (ingame) {
      ArrayList ms = craft.getMissiles();

      for (int i = 0; i < ms.size(); i++) {

        Missile m = (Missile) ms.get(i);

        if (m.isVisible()) {

          m.move();
        } else {
          // Decrementing i after removal keeps the next element, now shifted into slot i, from
          // being skipped.
          ms.remove(i--);

        }
      }

      for (int i = 0; i < aliens.size(); i++) {
        Alien a = (Alien) aliens.get(i);
        // A pending bomb is fired before the visibility check, and firing clears the alien's flag
        // so only one bomb leaves per trigger.
        if (a.explodeyTime()) {
          bombs.add(a.fire());
        }
        if (a.isVisible()) {
          a.move();
        } else {
          aliens.remove(i--);
        }
      }

      // Moving bombs, removing them if they are not visible.
      for (int i = 0; i < bombs.size(); i++) {

        Bomb projectile = (Bomb) bombs.get(i);

        if (projectile.isVisible()) {
          projectile.move();
        } else {
          bombs.remove(i--);
        }
      }

      craft.move();
      checkCollisions();
      scoreboard.update();
    }

    repaint();
  }

  // Collision checks, including the game over condition.
  public void checkCollisions() {
    Rectangle craftBounds = craft.getBounds();

    for (int i = 0; i < bombs.size(); i++) {
      Bomb projectile = (Bomb) bombs.get(i);
      Rectangle bombBounds = projectile.getBounds();

      if (craftBounds.intersects(bombBounds)) {

        explode_s.play();

        // With 3 lives, the first two hits lower the count to 1 and the third hides the craft and
        // ends the game.
        if (scoreboard.intLives() > 1) {
          scoreboard.subLives();
        } else {
          craft.setVisible(false);
          ingame = false;
          gameover = true;
        }

        // Hiding the bomb stops it from hitting again on the next tick, when the bomb loop removes
        // it.
        projectile.setVisible(false);

      }
    }

    ArrayList ms = craft.getMissiles();

    for (int i = 0; i < ms.size(); i++) {
      Missile m = (Missile) ms.get(i);
      Rectangle missileBounds = m.getBounds();

      for (int j = 0; j < aliens.size(); j++) {
        Alien a = (Alien) aliens.get(j);
        Rectangle alienBounds = a.getBounds();

        // Skipping hidden aliens keeps one alien hit by two missiles in the same tick from
        // lowering the header count twice.
        if (a.isVisible() && missileBounds.intersects(alienBounds)) {

          explode_s.play();
          m.setVisible(false);
          a.setVisible(false);
          scoreboard.subAlien();

        }
      }
    }
  }

  private class TAdapter extends KeyAdapter {
    /*
     * Key listener, which is the most important function for it makes
     * the ship moves.
     */
    @Override
    public void keyReleased(KeyEvent e) {
      // Key events go straight to the craft; the panel only receives them because it was made
      // focusable.
      craft.keyReleased(e);
    }

    @Override
    public void keyPressed(KeyEvent e) {
      craft.keyPressed(e);
    }
  }
}
