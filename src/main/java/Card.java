/*
 * Models a playing card by its face and suit names, and derives from them its blackjack value, a
 * fixed-width label and an image path loaded from the classpath. BlackJack builds cards from the
 * FACES and SUITS arrays, and getFaceValue looks the face back up in FACES.
 */
import javax.swing.ImageIcon;
import javax.swing.JApplet;

class Card {
   public static final String[] SUITS = { "Hearts", "Clubs", 
   "Diamonds", "Spades" };
   public static final String[] FACES = { "Ace", "Deuce", 
   "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", 
   "Ten", "Jack", "Queen", "King" };

   private String face, suit;   

   // constructor
   public Card( String cardFace, String cardSuit )
   {
      face = cardFace; 
	  suit = cardSuit; 
   }
   
   public String getFace() { return face; } 

   public int getFaceValue()  {
      int count = 0;
      // Linear search for the face's index; a face not in FACES runs past the end of the array and
      // throws ArrayIndexOutOfBoundsException.
      while (!face.equals(FACES[count]))
         count++;
         
      // Indexes 0 to 9 give 1 to 10, and Jack, Queen and King (indexes 10 to 12) also give 10.
      return count<10?count+1:10;         
   }
   
   public String getSuit() { return suit; } 
   
   // return the string representation of the card
   public String toString()
   {
      StringBuffer s = new StringBuffer(face+" of "+suit); 
      // Truncates longer names or pads shorter ones with null characters, so every label is
      // exactly 20 characters.
      s.setLength(20);
      return s.toString();
   } 
   
   // return the gif filename of the card
   public String toGifFilename() {
      String temp;
      
      if (getFaceValue() >= 10)
         if (face.equals("Ten"))
            temp = "10";
         else if (face.equals("Jack"))
            temp = "j";
         else if (face.equals("Queen"))
            temp = "q";
         else temp = "k";
      else if (getFaceValue() == 1)
         temp = "a";
      else temp = ""+getFaceValue();
      
      // e.g. Queen of Hearts gives Cards/qh.gif and Seven of Clubs gives Cards/7c.gif.
      return "Cards/"+temp+suit.substring(0,1).toLowerCase()+".gif";
   }
   
   // return the image of the gif
   public ImageIcon getImageIcon(JApplet thisApplet) {
      return (new ImageIcon(getClass().getResource(toGifFilename())));
   }
   
}
