/*
 * Fans one notifyPerformed call out to every registered listener in registration order. Because it
 * is itself an IListener, one collection can be registered inside another.
 */
package lanvarex.lib.misc;

import java.util.ArrayList;
import java.util.List;

import lanvarex.exif.misc.IListener;
import lanvarex.exif.misc.ISubject;

public class ListenerCollection implements IListener,ISubject
{

   @Override
   public void addListener(IListener listener) {
      // Duplicates are kept, so a listener added twice is notified twice, and removeListener drops
      // only one occurrence.
      _listeners.add(listener);
   }

   public void clear() {
      // Replaces the list instead of emptying it, so a notifyPerformed loop already running
      // finishes over the old list.
      _listeners = new ArrayList<>();
   }

   @Override
   public void notifyPerformed() {
      for (IListener listener : _listeners) {
         listener.notifyPerformed();
      }
   }

   @Override
   public void removeListener(IListener listener) {
      _listeners.remove(listener);
   }

   private List<IListener> _listeners = new ArrayList<>();

}
