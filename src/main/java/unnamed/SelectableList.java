/*
 * Titled list of key-value items with a selected index that wraps at either end. It also keeps a
 * saved index, which selectItem sets and restoreSelection returns to.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class SelectableList
   extends
   KeyValue
{
   public Vector items;
   public boolean open;
   public int selected;

   private int savedSelection;

   public SelectableList (String title, String name)
   {
      super(title, name);
      items = new Vector();

      open = false;
      selected = 0;

      savedSelection = 0;
   }

   public final void addItem (String text, String name)
   {
      items.addElement(new KeyValue(text, name));
   }

   public final KeyValue getSelectedItem ()
   {
      // Throws on an empty list, because elementAt is then asked for index 0 of an empty Vector.
      return (KeyValue)items.elementAt(selected);
   }

   public final void restoreSelection ()
   {
      selected = savedSelection;
   }

   public final boolean selectItem (String name)
   {
      KeyValue value;

      int i = 0;
      Enumeration enumeration = items.elements();

      while (enumeration.hasMoreElements())
      {
         value = (KeyValue)enumeration.nextElement();

         // Matches against each item's value field; with no match, the selection is left as it is
         // and false is returned.
         if (name.equals(value.value))
         {
            selected = i;
            savedSelection = i;

            return true;
         }

         i++;
      }

      return false;
   }

   private void clampSelection ()
   {
      // The index wraps around: with three items, previous from 0 gives -1 and then 2, and next
      // from 2 gives 3 and then 0.
      if (selected < 0)
      {
         selected = items.size() - 1;
      }

      if (selected >= items.size())
      {
         selected = 0;
      }
   }

   public final void next ()
   {
      selected++;
      clampSelection();
   }

   public final void previous ()
   {
      selected--;
      clampSelection();
   }
}
