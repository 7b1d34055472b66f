/*
 * Pairs a cached object with its key and a millisecond timestamp that is set at creation and reset
 * by updateAge. compareTo orders entries by key alone, while getAgeMillis measures the time since
 * the last timestamp.
 */
package lanvarex.lib.cache;

class CacheEntry<K extends Comparable<K>, T> implements
		Comparable<CacheEntry<K, T>> {
	@Override
	public int compareTo(CacheEntry<K, T> obj) {
		return getKey().compareTo(obj.getKey());
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		ret.append("Key: ");
		ret.append(_key);
		ret.append("Age: ");
		ret.append(getLastAccess());
		ret.append(" - ");
		ret.append(_entry.toString());
		return ret.toString();
	}

	CacheEntry(K key, T entry) {
		_entry = entry;
		_key = key;
		_age = System.currentTimeMillis();
	}

	/**
	 * @return Age in milliseconds.
	 */
	long getAgeMillis() {
		return System.currentTimeMillis() - _age;
	}

	T getEntry() {
		return _entry;
	}

	K getKey() {
		return _key;
	}

	long getLastAccess() {
		return _age;
	}

	void updateAge() {
		_age = System.currentTimeMillis();
	}

	private final T _entry;
	private final K _key;
	/**
	 * Wall-clock millis of creation or last refresh, not an age; getAgeMillis derives the age from
	 * it.
	 */
	private long _age;
}
