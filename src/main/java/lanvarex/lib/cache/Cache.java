package lanvarex.lib.cache;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import lanvarex.lib.misc.Time;

/**
 * Defines a cache. The object with the oldest age will be deleted if the
 * maximal size is reached.
 * 
 *
 * @param <T> Object type to cache.
 * @param <K> Key that is very unique for each entry.
 */
public class Cache<K extends Comparable<K>, T> {
	/**
	 * User defined cache.
	 * 
	 * @param maxSize Maximum count of objects.
	 */
	public Cache(int maxSize) {
		// Sizes below 2 are rejected with an Error rather than a checked exception.
		if (maxSize < 2) {
			throw new Error("The max. size must be greater than 2.");
		}
		_maxObjects = maxSize;
	}

	/**
	 * Add a object to the cache. The object has the lowest age.
	 * 
	 * 
	 * @param key Key to access object.
	 * @param object Object to cache.
	 */
	public void addObject(K key, T object) {
		// An existing key keeps its old object and its old age; it is not replaced.
		if (!hasObject(key)) {
			CacheEntry<K, T> entry = new CacheEntry<K, T>(key, object);
			_objects.put(key, entry);
			_set.add(entry);
			removeOldObjects();
		}
	}

	/**
	 * Remove all entries.
	 */
	public void clear() {
		_objects.clear();
		_set.clear();
	}

	/**
	 * @return Max. allowed size of objects.
	 */
	public int getMaxSize() {
		return _maxObjects;
	}

	/**
	 * @return Current list of objects.
	 */
	public List<T> getObjects() {
		// Returns a new list in key order (TreeMap), so changes to it do not affect the cache.
		List<T> objects = new ArrayList<T>();
		for (Map.Entry<K, CacheEntry<K, T>> entry : _objects.entrySet()) {
			objects.add(entry.getValue().getEntry());
		}
		return objects;
	}

	/**
	 * Current size of the cache.
	 * 
	 * @return Size of cached object.
	 */
	public int getSize() {
		return _objects.size();
	}

	/**
	 * Returns true if a object with the given key is found in the cache.
	 * 
	 * @param key Key to look for.
	 * @return True if key was found. Otherwise false.
	 */
	public boolean hasObject(K key) {
		return _objects.containsKey(key);
	}

	/**
	 * Look up for the given object. If found the age of this object will be
	 * refreshed and the object returned.
	 * 
	 * @param key Key of object to lookup for.
	 * @return Object or null.
	 */
	public T lookupObject(K key) {
		CacheEntry<K, T> entry = _objects.get(key);
		if (entry != null) {
			// The entry is taken out before its age changes and then put back. The TreeSet
			// position depends on the age, so an in-place update would leave the entry misplaced
			// and impossible to remove.
			_set.remove(entry);
			entry.updateAge();
			_set.add(entry);
			return entry.getEntry();
		} else {
			return null;
		}
	}

	/**
	 * Remove the entry if it exists.
	 * 
	 * @param key Key to remove.
	 */
	public void remove(K key) {
		CacheEntry<K, T> entry = _objects.get(key);
		if (entry != null) {
			_set.remove(entry);
			_objects.remove(key);
		}
	}

	/**
	 * Resize cache. Expired objects are going to be removed immediately.
	 * 
	 * @param newSize New size of cache.
	 */
	public void resize(int newSize) {
		if (newSize < 2) {
			throw new Error("The max. size must be greater than 2.");
		}
		_maxObjects = newSize;
		removeOldObjects();
	}

	/**
	 * Set the maximum age of objects. The default value is 0, the max. age is
	 * not used.
	 * 
	 * @param age Age of objects in the cache. All objects are going to be
	 *            removed if they reach this age.
	 */
	public void setMaximumAge(Time age) {
		// Stored in milliseconds. A value of zero or less turns expiry off.
		_maxAge = age.getTotalMillis();
	}

	private void removeOldObjects() {
		// Remove oldest objects while the cache is too large
		while (_objects.size() > _maxObjects) {
			// _set is ordered oldest first, so the first element is the least recently accessed
			// one.
			Iterator<CacheEntry<K, T>> it = _set.iterator();
			CacheEntry<K, T> objToRemove = it.next();
			K key = objToRemove.getKey();
			_objects.remove(key);
			_set.remove(objToRemove);
		}

		// Expiry runs only from addObject and resize, so lookupObject can still return entries
		// older than the maximum age.
		if (_maxAge > 0) {
			// Remove timed out objects
			List<CacheEntry<K, T>> toRemove = new ArrayList<CacheEntry<K, T>>();
			for (CacheEntry<K, T> entry : _set) {
				if (entry.getAgeMillis() > _maxAge) {
					toRemove.add(entry);
				} else {
					// Entries are ordered by age, so the first one that has not expired ends the
					// scan.
					break;
				}
			}

			for (CacheEntry<K, T> entry : toRemove) {
				if (entry != null) {
					_objects.remove(entry.getKey());
					_set.remove(entry);
				}
			}
		}
	}

	private long _maxAge = 0; // >0 = use it!
	private int _maxObjects = 10;
	private final Map<K, CacheEntry<K, T>> _objects = new TreeMap<K, CacheEntry<K, T>>();
	private final Set<CacheEntry<K, T>> _set = new TreeSet<CacheEntry<K, T>>(
			new AgeComparator());

	private class AgeComparator implements Comparator<CacheEntry<K, T>> {
		@Override
		public int compare(CacheEntry<K, T> o1, CacheEntry<K, T> o2) {
			// Oldest entry is at start
			int ret;
			
			long age = (o1.getLastAccess() - o2.getLastAccess());
			if (age > 0L) {
				ret = 1;
			} else if (age < 0L) {
				ret = -1;
			} else {
				// Same access time: keep distinct entries apart by key
				ret = o1.getKey().compareTo(o2.getKey());
			}
			return ret;
		}
	}
}
