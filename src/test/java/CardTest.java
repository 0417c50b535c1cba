/*
 * Checks a card's counting value, its image file name built from face and suit, and its text, and
 * that an image loads for every pair from Card.FACES and Card.SUITS.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardTest {
   @Test
   public void valuesAndImageFileNames() {
      // An Ace counts 1 and picture cards count 10; file names join the face (a number for pip
      // cards, a letter otherwise) with the suit's initial, as in ad, 7s, 10s and qh.
      assertEquals(1, new Card("Ace", "Diamonds").getFaceValue());
      assertEquals("Cards/ad.gif", new Card("Ace", "Diamonds").toGifFilename());
      assertEquals(7, new Card("Seven", "Spades").getFaceValue());
      assertEquals("Cards/7s.gif", new Card("Seven", "Spades").toGifFilename());
      assertEquals(10, new Card("Ten", "Spades").getFaceValue());
      assertEquals("Cards/10s.gif", new Card("Ten", "Spades").toGifFilename());
      assertEquals(10, new Card("Queen", "Hearts").getFaceValue());
      assertEquals("Cards/qh.gif", new Card("Queen", "Hearts").toGifFilename());
      assertEquals("Queen of Hearts", new Card("Queen", "Hearts").toString().trim());
   }

   @Test
   public void everyCardHasItsImage() {
      for (int i = 0; i < Card.FACES.length; i++)
         for (int j = 0; j < Card.SUITS.length; j++)
            assertEquals(73, new Card(Card.FACES[i], Card.SUITS[j]).getImageIcon(null).getIconWidth());
   }
}
