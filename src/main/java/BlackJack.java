/*
 * Runs a Swing applet game of blackjack between the player and a dealer, dealt from a shuffled
 * six-deck shoe. The Deal/Hit handler and the Hold handler share the shoe, the hand totals and two
 * lists of card images. paint draws those image lists, while the text areas and labels show card
 * names and totals. The Deal button's caption doubles as the hand state: "Deal" means no hand is
 * in play, and any other caption means the player may hit or hold. Each total is tracked twice,
 * once with aces as 1 and once with one ace as 11, and max21 picks the better of the pair.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class BlackJack extends JApplet {
   private JTextArea myCardsArea;
   private JLabel myTotalLabel;
   private JButton hitmeButton, holdButton;
   private JTextArea dealerCardsArea;
   private JLabel dealerTotalLabel;
   /**
    * Shoe of Card objects, drawn from the front and created and refilled only by start; the applet
    * container calls start after init, so the shoe exists before the first Deal.
    */
   private LinkedList deck; 
   private LinkedList myCardsImage, dealerCardsImage;
   private Card dealerDownCard;
   /**
    * Each pair holds the sum with every ace as 1 and the sum with the first ace as 11 and any
    * later ace as 1, so the two differ by exactly 10 once an ace is held.
    */
   private int myTotal, dealerTotal, myTotalAce, dealerTotalAce;

   // set up applet's GUI
   public void init() {
      Container contentPane = getContentPane();
	  contentPane.setLayout( new FlowLayout() );
      
      myCardsImage = new LinkedList(); 
      dealerCardsImage = new LinkedList();

      myCardsArea = new JTextArea( 6, 12 );
      myCardsArea.setEditable(false);
      contentPane.add(myCardsArea);

      hitmeButton = new JButton( "Deal" );
	  contentPane.add(hitmeButton);
      // The handlers use fields such as holdButton and the labels that are assigned further down
      // in init; this works because button events only arrive after init has returned.
      hitmeButton.addActionListener(
         // anonymous inner class
		 new ActionListener(){
         // event handler called to deal a new hand or draw the next card
            public void actionPerformed( ActionEvent event )
            {
               // Caption "Deal" starts a new hand of two cards each; any other caption draws one
               // more card for the player.
               if ( hitmeButton.getText().equals("Deal") ) {
                  Card next;
                  // Rebuild the shoe once less than a deck is left; no hand takes 52 cards.
                  if (deck.size() < 52)
                     start();
                  myCardsImage.clear();
                  myCardsArea.setText("");
                   
                  //me
                  next        = (Card) deck.removeFirst();
                  myTotal     = next.getFaceValue();
                  if (myTotal == 1)
                     myTotalAce = 11;
                  else myTotalAce = myTotal;
                  myCardsImage.add(next.getImageIcon(BlackJack.this));               
                  myCardsArea.append(next+"  "+next.getFaceValue()+"\n");

                  next = (Card) deck.removeFirst();
                  int value = next.getFaceValue();
                  if (value == 1) {
                     // An ace already counted as 11 shows up as a gap between the totals, so a
                     // second ace adds only 1; e.g. Ace then Ace gives myTotal 2 and myTotalAce
                     // 12, shown as "2 or 12".
                     if (myTotal != myTotalAce) 
                        myTotalAce += 1;
                     else myTotalAce += 11;
                  }
                  else myTotalAce += value;
                  myTotal += value;

                  myCardsImage.add((next.getImageIcon(BlackJack.this)));               
                  myCardsArea.append(next+"  "+next.getFaceValue()+"\n");
                  if (myTotalAce != myTotal)
                     myTotalLabel.setText(""+myTotal+" or "+myTotalAce);
                  else myTotalLabel.setText(""+myTotal);

                  //dealer
                  dealerCardsImage.clear();
                  dealerCardsArea.setText("");

                  // The dealer's first card is shown as the face-down image until Hold swaps in
                  // its real face.
                  dealerDownCard = (Card) deck.removeFirst();
                  dealerTotal = dealerDownCard.getFaceValue();
                  if (dealerTotal == 1)
                     dealerTotalAce = 11;
                  else dealerTotalAce = dealerTotal;

                  dealerCardsImage.add(new ImageIcon(getClass().getResource("Cards/down.gif")));               
                  dealerCardsArea.append(dealerDownCard+"  "+dealerDownCard.getFaceValue()+"\n");                  

                  next = (Card) deck.removeFirst();
                  value = next.getFaceValue();
                  if (value == 1) {
                     if (dealerTotalAce != dealerTotal) 
                        dealerTotalAce += 1;
                     else dealerTotalAce += 11;
                  }
                  else dealerTotalAce += value;
                  dealerTotal += value;

                  dealerCardsImage.add((next.getImageIcon(BlackJack.this)));               
                  dealerCardsArea.append(next+"  "+next.getFaceValue()+"\n");
                  if (dealerTotalAce != dealerTotal)
                     dealerTotalLabel.setText(""+dealerTotal+" or "+dealerTotalAce);
                  else dealerTotalLabel.setText(""+dealerTotal);
                  hitmeButton.setText("Hit me");
                  holdButton.setEnabled(true);
                  // A two-card 21 ends the hand at once as a player win, without the dealer
                  // playing.
                  if (myTotalAce == 21) {
                     myTotalLabel.setText("BlackJack!  You win!");
                     hitmeButton.setText("Deal");
                     holdButton.setEnabled(false);
                  }
               }
               else { //hit me
                  Card next = (Card) deck.removeFirst();
                  int value = next.getFaceValue();

                  if (value == 1) {
                     if (myTotal != myTotalAce)
                        myTotalAce += 1;
                     else myTotalAce += 11;
                  }
                  else myTotalAce += value;

                  myTotal += value;
                  myCardsImage.add((next.getImageIcon(BlackJack.this)));
                  myCardsArea.append(next+"  "+next.getFaceValue()+"\n");
                  
                  // Busting is judged on the total with aces as 1, so a soft total above 21 only
                  // drops the "or" part of the label.
                  if (myTotal > 21) {
                     myTotalLabel.setText("Busted");
                     holdButton.setEnabled(false);
                     hitmeButton.setText("Deal");
                  }
                  else if (myTotalAce == myTotal || myTotalAce > 21)
                     myTotalLabel.setText(""+myTotal);
                  else
                     myTotalLabel.setText(""+myTotal+" or "+myTotalAce);
               }

               repaint();
            } 
         } 
      ); //end outer argument list
      
      
      holdButton = new JButton( "Hold" );
      holdButton.setEnabled(false);
	  contentPane.add(holdButton);
      holdButton.addActionListener(
         // anonymous inner class
		 new ActionListener(){
         // event handler called when the player holds; the dealer plays out the hand
           public void actionPerformed( ActionEvent event )
            {
               // Holding does nothing between hands, when the caption is back to "Deal".
               if ( !hitmeButton.getText().equals("Deal") ) { 
                  // The first image is the face-down placeholder added at deal time; it is
                  // replaced by the hidden card's real image.
                  dealerCardsImage.removeFirst();
                  dealerCardsImage.addFirst(dealerDownCard.getImageIcon(BlackJack.this));
                  repaint();
                  
                  // The dealer keeps drawing until it reaches 21 or its best total is no longer
                  // below the player's; e.g. with the player on 18 and the dealer on 17 the dealer
                  // draws again, and a dealer on 18 stops, so equal totals end the loop.
                  while ( dealerTotal < 21 && max21(dealerTotal, dealerTotalAce) < max21(myTotal, myTotalAce) ) {
                     Card next = (Card) deck.removeFirst();
                     int value = next.getFaceValue();

                     if (value == 1) {
                        if (dealerTotalAce != dealerTotal)
                           dealerTotalAce += 1;
                        else dealerTotalAce += 11;
                     }
                     else dealerTotalAce += value;

                     dealerTotal += value;
                     dealerCardsImage.add((next.getImageIcon(BlackJack.this)));
                     dealerCardsArea.append(next+"  "+next.getFaceValue()+"\n");
                  
                     if (dealerTotalAce == dealerTotal || dealerTotalAce > 21)
                        dealerTotalLabel.setText(""+dealerTotal);
                     else
                        dealerTotalLabel.setText(""+dealerTotal+" or "+dealerTotalAce);

                     repaint();                  
                  }
                  
                  // Only a dealer bust counts as a win; because the loop stops once the dealer
                  // ties or leads, a tie is reported as "You lose!".
                  if (dealerTotal > 21)
                     myTotalLabel.setText("You win!");
                  else myTotalLabel.setText("You lose!");
                     
                  hitmeButton.setText("Deal");
                  holdButton.setEnabled(false);
               }
            }
         } 
      ); //end outer argument list
      
      myTotalLabel = new JLabel("");
      contentPane.add(myTotalLabel);

      dealerCardsArea = new JTextArea( 6, 12 );
      dealerCardsArea.setEditable(false);   
      contentPane.add(dealerCardsArea);
	  dealerTotalLabel = new JLabel("");
      contentPane.add(dealerTotalLabel);

   } // end method init

   // create and shuffle six decks of cards
   public void start() {
      deck = new LinkedList();

      // Six passes of 52 give a 312-card shoe; within a pass, count % 13 picks the face and count
      // / 13 picks the suit, so each face appears once per suit.
      for (int i=1; i <= 6; i++) 
         for ( int count = 0; count < 52; count++ )  
            deck.add(new Card(Card.FACES[count % 13], Card.SUITS[count / 13]));
            
      Collections.shuffle(deck);
   } // end method start
   
   /**
    * Draws the player's card images a quarter of the way down and the dealer's halfway down, each
    * card 100 pixels right of the previous one, with a caption 20 pixels above each row.
    */
   public void paint(Graphics g) { 
      super.paint(g);

      g.drawString("YOU",0,getHeight()/4 - 20);
      Iterator myIterator = myCardsImage.iterator();
      int locationX = 0;
      int locationY = getHeight()/4;
      while (myIterator.hasNext()) {
         ((ImageIcon)myIterator.next()).paintIcon(this, g, locationX, locationY);
         locationX += 100;
      }

      g.drawString("DEALER",0,getHeight()/2 - 20);
      myIterator = dealerCardsImage.iterator();
      locationX = 0;
      locationY = getHeight()/2;
      while (myIterator.hasNext()) {
         ((ImageIcon)myIterator.next()).paintIcon(this, g, locationX, locationY);
         locationX += 100;
      }
   }

   // best total not over 21, or 22 when both totals are over 21
   private int max21(int tot, int totA) {
      // e.g. tot 12 and totA 22 returns 12, and tot 8 and totA 18 returns 18; returning 22 when
      // neither total is legal ranks that hand above every legal total.
      if (tot <= 21) 
         if (totA <= 21)
            if (tot >= totA)
               return tot;
            else return totA;
         else return tot;
      else
         if (totA <= 21)
            return totA;
         else return 22;
   }

} // end class BlackJack
