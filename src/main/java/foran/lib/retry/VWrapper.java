/*
 * Mutable holder for one value that may be null. Both hasValue and isNull test for null, nullify
 * clears the value, and toString prefixes it with "value: ".
 */
package foran.lib.retry;

public class VWrapper<T> {
	public VWrapper(T value) {
		_value = value;
	}

	public VWrapper() {
		_value = null;
	}

	public T getValue() {
		return _value;
	}

	public boolean hasValue() {
		return _value != null;
	}
	
	public boolean isNull() {
		return _value == null;
	}

	public void nullify() {
		_value = null;
	}

	public void setValue(T value) {
		_value = value;
	}

	@Override
	public String toString() {
		if (_value == null) {
			return "value: null";
		}
		return "value: " + _value.toString();
	}

	private T _value;
}
