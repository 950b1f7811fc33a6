/*
 * Converts bytes to standard Base64 text and back, using one 64-character alphabet for both
 * directions. encode reads three bytes per group and carries the previous byte to build the 6-bit
 * indices that span two bytes. decode reverses this four characters at a time. getKey joins two
 * static strings.
 */
package unnamed;

public final class Base64Codec {
    
    static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static  byte[] encodeTable = new byte[64];
    static {
	for(int i= 0;i<64;i++)
	{
	    Base64Codec.encodeTable[i] = Base64Codec.alphabet.getBytes()[i];
	}
    }

    public static String encode(byte[] buf)
    {
	int size = buf.length;
	// Four chars for each started 3-byte group plus one newline per full 72 input bytes; e.g. 73
	// bytes give 25*4+1 = 101 slots.
	char[] ar = new char[(size+2)/3*4+size/72];
	int pos = 0;
	int i = 0;
	int lineLen = 0;
	int d = 0;
	int end = size+pos;
	byte prev = 0;
	while(pos < end)
	{
	    byte cur = buf[pos];
	    
	    i++;
	    switch(i)
	    {
	    case 1:
		ar[(d++)] = ((char)encodeTable[cur >> 2 & 0x3F]);
		break;
	    case 2:
		ar[(d++)] = ((char)encodeTable[(prev << 4 & 0x30 | cur >> 4 & 0xF)]);
		break;
	    case 3:
		ar[(d++)] = ((char)encodeTable[(prev << 2 & 0x3C | cur >> 6 & 0x3)]);
		ar[(d++)] = ((char)encodeTable[(cur & 0x3F)]);
		i = 0;
	    }
	    
	    // a line break after every 72 input bytes
	    lineLen++;
	    if(lineLen >= 72)
	    {
		ar[(d++)] = '\n';
		lineLen = 0;
	    }
	    pos++;
	    prev = cur;
	}
	// i counts the leftover bytes of an unfinished group; e.g. one leftover byte emits its low two
	// bits as a character, then two '=' pads.
	switch(i)
	{
	case 1:
	    ar[(d++)] = ((char)encodeTable[(prev << 4 & 0x30)]);
	    ar[(d++)] = '=';
	    ar[(d++)] = '=';
	    break;
	case 2:
	    ar[(d++)] = ((char)encodeTable[(prev << 2 & 0x3C)]);
	    ar[(d++)] = '=';
	}
	return new String(ar);
    }

    public static byte[] decode(String s)
    {
	s = s.replace("\n", "");
	int i = 0;
	// Each trailing '=' removes one byte from the output length.
	if (s.endsWith("=")) i++;
	if (s.endsWith("==")) i++;
	byte[] ar = new byte[(s.length()+3)/4*3-i];
	i = 0;
	int b = 0;
	try
	{
	    while (i < s.length())
	    {
		// Decoding stops at the first character outside the alphabet, such as '='.
		int i0 = Base64Codec.alphabet.indexOf(s.charAt(i));
		if (i0 == -1) break;
		switch (i % 4)
		{
		case 0:
		    ar[b] = (byte)(i0 << 2);
		    break;
		case 1:
		    ar[(b++)] |= (byte)(i0 >> 4 & 0x3);
		    ar[b] = (byte)(i0 << 4);
		    break;
		case 2:
		    ar[(b++)] |= (byte)(i0 >> 2 & 0xF);
		    ar[b] = (byte)(i0 << 6);
		    break;
		case 3:
		    ar[(b++)] |= (byte)(i0 & 0x3F);
		}
		i++;
	    }
	}
	catch (ArrayIndexOutOfBoundsException e) {
	}
	return ar;
    }
    
    static  String keyHead = "YOUR_KEY_HEAD";
    static  String keyTail = "YOUR_KEY_TAIL";
    
    public static String getKey()
    {
	return keyHead+keyTail;
    }
}
