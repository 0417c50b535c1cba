/*
 * Drives the blackjack applet through its own Swing buttons after stacking known cards on top of
 * its private shoe, then checks the labels, text areas, image lists and painted pixels. Each test
 * gets a fresh applet from openTable, which starts it and picks the six controls out of the
 * content pane by position. The helpers stack and field reach the private deck and image lists by
 * reflection, so stack must run before the click that deals.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

// Builds the applet as its host does and plays it through its own buttons; needs a display (Xvfb).
public class BlackJackTest {
   /**
    * Masks a pixel to its colour bits, so the alpha byte that getRGB returns does not affect
    * comparisons.
    */
   private static final int WHITE = 0xFFFFFF;
   private BlackJack applet;
   private JTextArea myCardsArea, dealerCardsArea;
   private JButton hitmeButton, holdButton;
   private JLabel myTotalLabel, dealerTotalLabel;

   @Before
   public void openTable() {
      applet = new BlackJack();
      applet.init();
      applet.start();
      // Controls are read by their index in the content pane, so this relies on the order the
      // applet adds them: player cards, Hit me, Hold, player total, dealer cards, dealer total.
      myCardsArea = (JTextArea) applet.getContentPane().getComponent(0);
      hitmeButton = (JButton) applet.getContentPane().getComponent(1);
      holdButton = (JButton) applet.getContentPane().getComponent(2);
      myTotalLabel = (JLabel) applet.getContentPane().getComponent(3);
      dealerCardsArea = (JTextArea) applet.getContentPane().getComponent(4);
      dealerTotalLabel = (JLabel) applet.getContentPane().getComponent(5);
   }

   // puts cards on top of the shoe in dealing order: player, player, dealer's hole card, dealer, hits
   private void stack(String... facesAndSuits) throws Exception {
      // Walks the pairs from back to front and pushes each one onto the front, so the first pair
      // ends on top; for four pairs it pushes the pair at index 6, then 4, 2 and 0.
      for (int i = facesAndSuits.length - 2; i >= 0; i -= 2)
         ((LinkedList) field("deck")).addFirst(new Card(facesAndSuits[i], facesAndSuits[i+1]));
   }

   /**
    * Reads a private applet field by reflection; a renamed field fails with NoSuchFieldException.
    */
   private Object field(String name) throws Exception {
      Field f = BlackJack.class.getDeclaredField(name);
      f.setAccessible(true);
      return f.get(applet);
   }

   /**
    * A finished hand shows its result in the player's total, turns the first button back to Deal
    * and disables Hold.
    */
   private void assertHandOver(String result) {
      assertEquals(result, myTotalLabel.getText());
      assertEquals("Deal", hitmeButton.getText());
      assertFalse(holdButton.isEnabled());
   }

   @Test
   public void openingShowsTheTableAndFillsASixDeckShoe() throws Exception {
      assertEquals(6, applet.getContentPane().getComponentCount());
      assertEquals("Deal", hitmeButton.getText());
      assertFalse(holdButton.isEnabled());
      LinkedList deck = (LinkedList) field("deck");
      // Six decks of 52 cards make 312.
      assertEquals(312, deck.size());
      HashMap counts = new HashMap();
      for (Iterator it = deck.iterator(); it.hasNext(); ) {
         Card card = (Card) it.next();
         String key = card.getFace() + " of " + card.getSuit();
         counts.put(key, counts.containsKey(key) ? (Integer) counts.get(key) + 1 : 1);
      }
      // Every face and suit pair appears, each exactly six times.
      assertEquals(52, counts.size());
      for (Iterator it = counts.values().iterator(); it.hasNext(); )
         assertEquals(6, it.next());
      // a shoe with less than a deck left is rebuilt before the next deal
      while (deck.size() > 3)
         deck.removeFirst();
      // Three cards are left, so dealing rebuilds the full 312 and then takes four, leaving 308.
      hitmeButton.doClick();
      assertEquals(308, ((LinkedList) field("deck")).size());
   }

   @Test
   public void dealGivesTwoCardsEachAndShowsSoftTotals() throws Exception {
      stack("Ace", "Hearts", "Six", "Clubs", "Nine", "Spades", "Ace", "Diamonds");
      hitmeButton.doClick();
      // Ace and Six make 7, or 17 with the Ace as eleven; the dealer's Nine and Ace give 10 or 20.
      assertEquals("7 or 17", myTotalLabel.getText());
      assertEquals("10 or 20", dealerTotalLabel.getText());
      // Each line is the card's text, two spaces, its counting value (an Ace shows 1) and a
      // newline.
      assertEquals(new Card("Ace", "Hearts") + "  1\n" + new Card("Six", "Clubs") + "  6\n",
         myCardsArea.getText());
      assertEquals(new Card("Nine", "Spades") + "  9\n" + new Card("Ace", "Diamonds") + "  1\n",
         dealerCardsArea.getText());
      assertEquals("Hit me", hitmeButton.getText());
      assertTrue(holdButton.isEnabled());
   }

   @Test
   public void dealOfTwoAcesCountsTheSecondAsOne() throws Exception {
      stack("Ace", "Hearts", "Ace", "Clubs", "Nine", "Spades", "Five", "Diamonds");
      hitmeButton.doClick();
      // Only one Ace is raised to eleven: 1 + 1 = 2, plus 10 gives 12, never 22.
      assertEquals("2 or 12", myTotalLabel.getText());
   }

   @Test
   public void aceAndKingOnTheDealIsBlackJack() throws Exception {
      stack("Ace", "Hearts", "King", "Clubs", "Nine", "Spades", "Five", "Diamonds");
      hitmeButton.doClick();
      // An Ace with a King ends the hand at once, with no click on Hit me or Hold.
      assertHandOver("BlackJack!  You win!");
   }

   @Test
   public void hitPastTwentyOneIsBusted() throws Exception {
      stack("Ten", "Hearts", "Six", "Clubs", "Nine", "Spades", "Five", "Diamonds", "King", "Clubs");
      hitmeButton.doClick();
      hitmeButton.doClick();
      // Ten and Six make 16; the King hit brings the total to 26, so three card images are held
      // and the hand ends.
      assertEquals(3, ((LinkedList) field("myCardsImage")).size());
      assertHandOver("Busted");
   }

   @Test
   public void hitShowsTheHardTotalAloneOnceTheSoftOneIsOver21() throws Exception {
      stack("Ace", "Hearts", "Deuce", "Clubs", "Nine", "Spades", "Five", "Diamonds",
         "Three", "Clubs", "Nine", "Hearts");
      hitmeButton.doClick();
      hitmeButton.doClick();
      // Ace and Deuce make 3 or 13, and the Three gives 6 or 16; the Nine then gives 15 or 25, and
      // 25 is dropped as over 21 while the hand stays open.
      assertEquals("6 or 16", myTotalLabel.getText());
      hitmeButton.doClick();
      assertEquals("15", myTotalLabel.getText());
      assertEquals("Hit me", hitmeButton.getText());
   }

   @Test
   public void holdTurnsTheHoleCardAndADealerPast21Loses() throws Exception {
      stack("Ten", "Hearts", "Nine", "Clubs", "Ten", "Spades", "Six", "Diamonds", "King", "Clubs");
      hitmeButton.doClick();
      // Before Hold, the dealer's first image is the face-down card.
      ImageIcon hole = (ImageIcon) ((LinkedList) field("dealerCardsImage")).getFirst();
      assertTrue(hole.getDescription().endsWith("Cards/down.gif"));
      holdButton.doClick();
      hole = (ImageIcon) ((LinkedList) field("dealerCardsImage")).getFirst();
      // Hold swaps in the Ten of Spades image; Ten and Six make 16, and the King adds 10 for 26.
      assertTrue(hole.getDescription().endsWith("Cards/10s.gif"));
      assertEquals("26", dealerTotalLabel.getText());
      assertHandOver("You win!");
   }

   @Test
   public void holdDealerStopsOnceItsBestTotalReachesThePlayers() throws Exception {
      // a tie: 15 draws a Three to 18 against 18 and stops
      stack("Ten", "Hearts", "Eight", "Clubs", "Ten", "Spades", "Five", "Diamonds", "Three", "Clubs");
      hitmeButton.doClick();
      holdButton.doClick();
      // The dealer ties the player's 18, and the tie goes to the dealer.
      assertEquals("18", dealerTotalLabel.getText());
      assertHandOver("You lose!");
      // a soft 18 already beats 17, so the dealer draws nothing
      stack("Ten", "Hearts", "Seven", "Clubs", "Ace", "Spades", "Seven", "Diamonds");
      hitmeButton.doClick();
      holdButton.doClick();
      assertEquals(2, ((LinkedList) field("dealerCardsImage")).size());
      assertHandOver("You lose!");
   }

   @Test
   public void paintDrawsTheCardRows() throws Exception {
      stack("Ten", "Hearts", "Six", "Clubs", "Nine", "Spades", "Five", "Diamonds");
      hitmeButton.doClick();
      applet.setSize(800, 600);
      BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
      Graphics g = image.getGraphics();
      g.setColor(Color.BLUE);
      g.fillRect(0, 0, 800, 600);
      applet.paint(g);
      // Samples the rows at y 150 and 300, expecting white at x 0 and 100 and at x 172, 96 pixels
      // lower, and a colour other than white at x 200.
      for (int y = 150; y <= 300; y += 150) {
         assertEquals(WHITE, image.getRGB(0, y) & WHITE);
         assertEquals(WHITE, image.getRGB(100, y) & WHITE);
         assertEquals(WHITE, image.getRGB(172, y + 96) & WHITE);
         assertTrue((image.getRGB(200, y) & WHITE) != WHITE);
      }
   }
}
