/*
 * Drives a real Board by reaching its private fields through reflection, calling actionPerformed
 * once per game tick and handing key events straight to its first key listener. Every such step
 * runs on the Swing event thread through invokeAndWait, so each helper returns only once the board
 * has finished the work. setUp resets the lives and aliens counts on the header class itself,
 * because they are static and would otherwise carry over from the previous test. Each test then
 * ticks, reads state such as aliens, bombs and msg, and compares it with exact numbers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Test;
import org.newdawn.slick.Sound;

// Plays the game through a real Board on the Swing event thread with its own timer stopped.
public class BoardTest {
  private Board board;
  private header scoreboard;
  private Craft craft;

  @Before
  public void setUp() throws Exception {
    header.setLives(3);
    header.setAliens(0);
    SwingUtilities.invokeAndWait(() -> {
      // The timer is stopped at once, so only tick advances the game and step counts stay exact.
      board = new Board();
      ((Timer) read(board, "timer")).stop();
    });
    scoreboard = (header) read(board, "scoreboard");
    craft = (Craft) read(board, "craft");
  }

  /**
   * getDeclaredField finds only fields declared on the owner's own class; a missing name fails the
   * test as an AssertionError rather than a checked exception.
   */
  private static Field field(Object owner, String name) {
    try {
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f;
    } catch (NoSuchFieldException e) {
      throw new AssertionError(e);
    }
  }

  private static Object read(Object owner, String name) {
    try {
      return field(owner, name).get(owner);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  private ArrayList aliens() {
    return (ArrayList) read(board, "aliens");
  }

  private ArrayList bombs() {
    return (ArrayList) read(board, "bombs");
  }

  /**
   * A playing Slick Sound is the tests' sign that a hit was registered.
   */
  private boolean soundPlaying() {
    return ((Sound) read(board, "explode_s")).playing();
  }

  /**
   * All ticks run in one event-thread task with a null event, so no key or paint event can slip in
   * between them.
   */
  private void tick(int ticks) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (int i = 0; i < ticks; i++) {
        board.actionPerformed(null);
      }
    });
  }

  /**
   * Delivering the event to the listener directly needs no keyboard focus; any id other than
   * KEY_PRESSED is treated as a release.
   */
  private void key(int id, int code) throws Exception {
    KeyEvent e = new KeyEvent(board, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    SwingUtilities.invokeAndWait(() -> {
      if (id == KeyEvent.KEY_PRESSED) {
        board.getKeyListeners()[0].keyPressed(e);
      } else {
        board.getKeyListeners()[0].keyReleased(e);
      }
    });
  }

  // Paints the board at the window's size and returns what it drew.
  private BufferedImage paint() throws Exception {
    BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> {
      board.setSize(640, 480);
      board.paint(image.getGraphics());
    });
    return image;
  }

  private String message() throws Exception {
    paint();
    return (String) read(scoreboard, "msg");
  }

  // Runs the intro of level 1, then leaves one alien, far from the craft and its missiles.
  private Alien startLevel() throws Exception {
    // The countdown test shows tick 101 is the first that spawns level 1.
    tick(101);
    Alien alien = new Alien(600, 20, 1);
    aliens().clear();
    aliens().add(alien);
    return alien;
  }

  @Test
  public void startMakesTheStarsAndCentresTheFirstLevel() throws Exception {
    tick(1);
    assertEquals(Color.BLACK, board.getBackground());
    assertEquals(50, ((ArrayList) read(board, "stars")).size());
    assertEquals("Level 1", message());
    BufferedImage image = paint();
    int left = 640;
    int right = 0;
    // Scans a 20-pixel band, y 225 to 244, for white text pixels; the midpoint of the leftmost and
    // rightmost must lie within 3 pixels of 320, half of 640.
    for (int x = 0; x < 640; x++) {
      for (int y = 225; y < 245; y++) {
        if (image.getRGB(x, y) == Color.WHITE.getRGB()) {
          left = Math.min(left, x);
          right = Math.max(right, x);
        }
      }
    }
    assertTrue(left < right);
    assertEquals(320, (left + right) / 2, 3);
  }

  @Test
  public void theIntroCountdownSpawnsTheLevelAndFillsTheHeader() throws Exception {
    // After 100 ticks the intro is still running and the list is empty; tick 101 brings 2 aliens.
    tick(100);
    assertTrue(aliens().isEmpty());
    tick(1);
    assertEquals(2, aliens().size());
    assertEquals("Level: 1", read(scoreboard, "label_level"));
    assertEquals("Aliens: 2", read(scoreboard, "label_aliens"));
    assertEquals("Lives: 3", read(scoreboard, "label_lives"));
  }

  @Test
  public void spawnCountFollowsTheLevelBands() {
    // Levels 1, 2, 4 and 10 expect twice the level, while 5 and 9 expect the level itself.
    int[][] levelAndSpawn = {{1, 2}, {2, 4}, {4, 8}, {5, 5}, {9, 9}, {10, 20}};
    for (int[] c : levelAndSpawn) {
      // Sizes are checked exactly after each call, so every call must replace the list rather than
      // add to it.
      board.initAliens(c[0]);
      assertEquals("level " + c[0], c[1], aliens().size());
    }
  }

  @Test
  public void arrowKeysMoveTheCraftWhileHeld() throws Exception {
    startLevel();
    int x = craft.getX();
    int y = craft.getY();
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
    // One pixel per tick on each held axis: 10 ticks give x + 10 and y - 10.
    tick(10);
    assertEquals(x + 10, craft.getX());
    assertEquals(y - 10, craft.getY());
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
    tick(10);
    assertEquals(x + 10, craft.getX());
    assertEquals(y - 20, craft.getY());
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
    // Ten ticks left and down undo 10 on each axis: x + 10 becomes x, y - 20 becomes y - 10.
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
    tick(10);
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);
    tick(10);
    assertEquals(x, craft.getX());
    assertEquals(y - 10, craft.getY());
  }

  @Test
  public void spaceFiresAMissileThatIsDroppedOnceOffTheBoard() throws Exception {
    startLevel();
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
    ArrayList missiles = craft.getMissiles();
    assertEquals(1, missiles.size());
    Missile missile = (Missile) missiles.get(0);
    // x + width / 2 at y lies on the craft's top edge, which Rectangle.contains includes.
    assertTrue(craft.getBounds().contains(missile.getX(), missile.getY()));
    tick(1);
    assertTrue(missile.getY() < craft.getY());
    // At 2 pixels per tick the missile climbs far past the top, and the board must then drop it
    // from the list.
    tick(200);
    assertTrue(missiles.isEmpty());
  }

  @Test
  public void aliensFlyLeftAndDropFallingBombs() throws Exception {
    Alien alien = startLevel();
    // From x 600 to 450 in 150 ticks is one pixel left per tick.
    tick(150);
    assertEquals(450, alien.getX());
    assertTrue(bombs().isEmpty());
    tick(401);
    assertFalse(bombs().isEmpty());
    Bomb bomb = (Bomb) bombs().get(0);
    int y = bomb.getY();
    tick(1);
    assertEquals(y + 1, bomb.getY());
  }

  @Test
  public void leavingTheBoardWrapsAliensAndDropsBombs() throws Exception {
    Alien alien = new Alien(0, 100, 1);
    alien.move();
    alien.move();
    // Two steps left from x 0 wrap the alien to 639.
    assertEquals(639, alien.getX());
    startLevel();
    // Falling 1 pixel per tick, the bomb reaches 480 after 10 ticks and is still listed; at 481 it
    // hides, and by tick 12 it is gone.
    Bomb bomb = new Bomb(50, 470);
    bombs().add(bomb);
    tick(10);
    assertTrue(bombs().contains(bomb));
    tick(2);
    assertFalse(bombs().contains(bomb));
  }

  @Test
  public void oneMissileHidesEveryAlienItMeets() throws Exception {
    startLevel();
    // Both aliens sit 40 pixels above the craft, which a missile covers in 20 pixels' worth of its
    // 2 per tick within 15 ticks.
    Alien first = new Alien(craft.getX(), craft.getY() - 40, 1);
    Alien second = new Alien(craft.getX(), craft.getY() - 40, 1);
    aliens().clear();
    aliens().add(first);
    aliens().add(second);
    int counted = scoreboard.intAliens();
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
    Missile missile = (Missile) craft.getMissiles().get(0);
    tick(15);
    assertFalse(missile.isVisible() || first.isVisible() || second.isVisible());
    assertTrue(aliens().isEmpty());
    assertEquals(counted - 2, scoreboard.intAliens());
    assertTrue(soundPlaying());
  }

  @Test
  public void bombsTakeLivesAndTheLastOneEndsTheGame() throws Exception {
    startLevel();
    // The sound starts on the hit tick; the lost life is checked one tick later.
    bombs().add(new Bomb(craft.getX(), craft.getY()));
    tick(1);
    assertTrue(soundPlaying());
    tick(1);
    assertEquals(2, scoreboard.intLives());
    // Bombs that hit together take a life each and are gone by the next tick.
    header.setLives(3);
    bombs().add(new Bomb(craft.getX(), craft.getY()));
    bombs().add(new Bomb(craft.getX(), craft.getY()));
    tick(2);
    assertEquals(1, scoreboard.intLives());
    assertTrue(craft.isVisible());
    // With one life left a hit hides the craft and ends the game, leaving the count at 1.
    header.setLives(1);
    bombs().add(new Bomb(craft.getX(), craft.getY()));
    tick(1);
    assertEquals(1, scoreboard.intLives());
    assertFalse(craft.isVisible());
    assertEquals("LOOOOOSER", message());
  }

  @Test
  public void clearingALevelRunsTheNextAndClearingLevel29Wins() throws Exception {
    startLevel();
    // Level 28 in play: the field already holds the next level.
    field(board, "level").set(board, 29);
    aliens().clear();
    tick(2);
    assertEquals("Level 29", message());
    tick(100);
    assertEquals(58, aliens().size());
    aliens().clear();
    tick(1);
    assertEquals("You won congratulations", message());
  }
}
