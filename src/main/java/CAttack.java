/*
 * Entry point that opens a fixed-size 640 by 480 window holding the game Board, centered on
 * screen, and exits when it closes.
 */
import javax.swing.JFrame;

public class CAttack extends JFrame {

  private static final long serialVersionUID = 1L;

  public CAttack() {
    add(new Board());
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(640, 480);
    setLocationRelativeTo(null);
    setTitle("Cannon Attack!");
    setResizable(false);
    setVisible(true);

  }

  // Main of the program.
  public static void main(String[] args) {
    new CAttack();
  }
}
