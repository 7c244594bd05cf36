/*
 * Splits the source once, when constructed, and hands out the pieces one per nextToken call. With
 * includeTokens set, it returns the delimiter between pieces. The cursor only moves forward, and
 * null marks the end.
 */
package com.bridelin.util;

public class StringTokenizer
{
	private final String[] _tokens;
	private final String _delimeter;
	private int _currentTokenIndex;
	private final boolean _includeTokens;

	public StringTokenizer(final String source, final String delimeter, final boolean includeTokens)
	{
		_tokens = StringUtils.split(source, delimeter);
		_delimeter = delimeter;
		_currentTokenIndex = 0;
		_includeTokens = includeTokens;
	}
	
	public StringTokenizer(final String source, final String delimeter)
	{
		this(source, delimeter, false);
	}
	
	public String nextToken()
	{
		if (_includeTokens)
		{
			// With n pieces there are 2n-1 positions. For example, 3 pieces give positions 0 to 4:
			// even positions return the piece at index/2, odd ones return the delimiter, and
			// position 5 returns null.
			if (_tokens.length * 2 - 1 <= _currentTokenIndex)
				return null;
			else if (_currentTokenIndex == 0)
				return _tokens[_currentTokenIndex++];
			else if (_currentTokenIndex == 1)
			{
				_currentTokenIndex++;
				return _delimeter;
			}
			else if ((_currentTokenIndex & 1) == 1)
			{
				_currentTokenIndex++;
				return _delimeter;
			}
			else
			{
				return _tokens[_currentTokenIndex++ / 2];
			}
		}
		else
		{
			if (_tokens.length <= _currentTokenIndex)
				return null;
			else
				return _tokens[_currentTokenIndex++];
		}
	}
	
	public int countTokens()
	{
		// Gives the total token count, not the number still left. It stays the same however many
		// tokens nextToken has already returned.
		return _tokens.length * (_includeTokens ? 2 : 1) - (_includeTokens ? 1 : 0);
	}
}
