// A bomb dropped by an alien.
public class Bomb extends Missile {

  public Bomb(int x, int y) {
    super(x, y, "Images/bomb.png");
  }

  // Falls down and hides once past the bottom of the board.
  @Override
  public void move() {
    y++;
    if (y > 480) {
      setVisible(false);
    }
  }
}
