package com.bridelin.util;

import com.bridelin.sync.SyncConvertV11;

import java.io.ByteArrayInputStream;

/**
 * Maps image types between byte codes and type strings, and reads width and height from raw image
 * headers.
 */
public class ImageHeaderUtils
{
    public static final byte     TYPE_UNSUPPORTED  = -1;
    public static final byte     TYPE_PNG          = 0;
    public static final byte     TYPE_GIF          = 1;
    public static final byte     TYPE_JPG          = 2;
    public static final byte     TYPE_PCX          = 3;
    
    public static final String TYPE_STRING_PNG  = "png";
    public static final String TYPE_STRING_GIF  = "gif";
    public static final String TYPE_STRING_JPG  = "jpg";
    public static final String TYPE_STRING_PCX  = "pcx";
    
    private static final byte PCX_ID = 10;
    /**
     * Allowed values of header byte 1 (version) and byte 3 (bits per pixel) in isPCX.
     */
    private static final byte[] PCX_VERSIONS = new byte[]{0,2,3,4,5};
    private static final byte[] PCX_BITSPERPIXEL = new byte[]{1,2,4,8};
    
    
    
    /**
     * 
     * @param imageType
     * @return JAVA-ME MIDP2.0-Style Image type string
     */
    public static final String getImageTypeString(byte imageType) 
    {
    	// TYPE_UNSUPPORTED and any unknown code both give null.
    	switch (imageType)
    	{
    		case TYPE_PNG:
    			return TYPE_STRING_PNG;
    		
    		case TYPE_GIF:
    			return TYPE_STRING_GIF;

    		case TYPE_JPG:
    			return TYPE_STRING_JPG;

            case TYPE_PCX: 
                return TYPE_STRING_PCX;
                
    		case TYPE_UNSUPPORTED:
    		default:
    			return null;			
    	}
    }
    
    
    /**
     * 
     * @param imageType
     * @return static byte value depending on MIDP2.0-Style Image type string
     */
    public static final byte getImageTypeByte(String imageType)
    {
    	// Matching ignores case, so "PNG" and "png" both give TYPE_PNG; empty input gives
    	// TYPE_UNSUPPORTED.
    	if(StringUtils.isEmptyString(imageType))
    		return ImageHeaderUtils.TYPE_UNSUPPORTED;
    	
    	if (imageType.equalsIgnoreCase(ImageHeaderUtils.TYPE_STRING_PNG))
    		return ImageHeaderUtils.TYPE_PNG;
    	
		if (imageType.equalsIgnoreCase(ImageHeaderUtils.TYPE_STRING_GIF))
			return ImageHeaderUtils.TYPE_GIF;
		
		if (imageType.equalsIgnoreCase(ImageHeaderUtils.TYPE_STRING_JPG))
			return ImageHeaderUtils.TYPE_JPG;
        
        if (imageType.equalsIgnoreCase(ImageHeaderUtils.TYPE_STRING_PCX))
            return ImageHeaderUtils.TYPE_PCX;
        
        return ImageHeaderUtils.TYPE_UNSUPPORTED;
    }
    
    
    /**
     * This method checks the content of <b>imageData</b> for the image file format header and verifies against 
     * a list of known image headers. If a match is found, the appropriate byte constant (e.g. TYPE_GIF) is returned. 
     * 
     * @param imageData
     * @return byte value of image type, TYPE_UNSUPPORTED if header doesn't match a list of known headers
     */
    public static byte getImageType(byte[] imageData)
    {
    	if(imageData == null || imageData.length < 20) 
    		return TYPE_UNSUPPORTED;	
    	
    	try
    	{
    		// Only the first two bytes decide the type, and PCX is never reported here; only
    		// getImageDimension checks for it.
    		short magicnumber = SyncConvertV11.bytes2s(imageData);
    		switch(magicnumber)
    		{
    			case -30384 : return ImageHeaderUtils.TYPE_PNG;
    			case 18249: return ImageHeaderUtils.TYPE_GIF;
    			case -40: return ImageHeaderUtils.TYPE_JPG;
    			default: return ImageHeaderUtils.TYPE_UNSUPPORTED;
    		}
    	}
    	catch (Exception e)
    	{
    		// Any exception while reading, including one from bytes2s, yields TYPE_UNSUPPORTED
    		// instead of propagating.
    		return ImageHeaderUtils.TYPE_UNSUPPORTED;
    	}    	
    }
    
    
    /**
     * The method tries to extract the dimension of an image (width, height and its byte count).
     * <br>Supported formats are PNG/GIF/JPG/PCX. For other formats the return value will be null.
     * 
     * @param imageData
     * @return IconConstraint with given data, [null, if reading parameter fails]
     */
    public static IconConstraint getImageDimension(byte[] imageData)
	{	
    	// The format readers may read past these 20 bytes; any exception they throw is caught
    	// below and yields null.
    	if(imageData == null || imageData.length < 20) 
    		return null;
		
		try
    	{
    		short magicnumber = SyncConvertV11.bytes2s(imageData);
    		switch(magicnumber)
    		{
    			case -30384 : 
                    return getPNGDimension(imageData);  
    			case 18249: 
                    return getGIFDimension(imageData);
    			case -40: 
                    return getJPEGDimension(imageData);
    			default:
                    // Only input whose first two bytes match none of the other formats is tested
                    // for PCX.
                    if(isPCX(imageData))
                        return getPCXDimension(imageData);
                    else 
                        return null;
    		}
    	}
    	catch (Exception e)
    	{
    		return null;
    	}     
	}
    
    
    /**
     * Walks JPEG marker segments until a start-of-frame segment (0xC0 or 0xC2) gives the size;
     * returns null if none is found.
     */
    private static IconConstraint getJPEGDimension(byte[] data) throws Exception{
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        int height,width;
        
        try	{
            // Skips the two-byte start-of-image marker.
            bis.skip(2);
            // The search ends with null at the first byte that is not 0xFF, including end of
            // stream, where read() returns -1.
            while (bis.read() == 0xFF) {
                int marker = bis.read();
                // Big-endian segment length that counts its own two bytes, hence skip(len - 2)
                // below.
                int len = (bis.read() << 8 | bis.read());
                if (marker == 0xC0 || marker == 0xC2) {
                       // Found it and now read it here...
                       bis.skip(1);
                       // The skip above passes the sample precision byte; the frame header stores
                       // height before width, both big-endian.
                       height = (bis.read() << 8 | bis.read());
                       width = (bis.read() << 8 | bis.read());
                       // Zero sizes throw, so the catch below turns them into null.
                       if (width > 0 && height > 0)
                           return new IconConstraint(width, height, data.length);
                       else
                           throw new Exception();
                } else {
                    bis.skip(len - 2);
                }
           }
       } catch (Exception ex) {	
    	   //no Jpeg :-(
       } finally{
           try {bis.close();} catch (Exception e) {}
       }
            
       return null;
    }

    private static IconConstraint getPNGDimension(byte[] data) throws Exception 
	{
    	// These eight bytes are the PNG signature; width and height are the IHDR fields at offsets
    	// 16 and 20.
    	if(data[0] == -119 && data[1] == 80 && data[2] == 78 && data[3] == 71 && data[4] == 13 && data[5] == 10 && data[6] == 26 && data[7] == 10)
    	{
    		//PNG Header is a match, go on 		
			int width =SyncConvertV11.bytes2i(data,16);
            int height =SyncConvertV11.bytes2i(data,20);
    		if(height > 0 && width > 0)
    			return new IconConstraint(width, height, data.length);
    		else 
    			return null;
    	}
    	else
    		return null;
	}

    private static IconConstraint getGIFDimension(byte[] data) throws Exception
    {	        
       
        // GIF stores the logical screen width and height little-endian at offsets 6 and 8; e.g.
        // bytes 0x40 0x01 give 320.
        int width = (data[6] & 0xff) | ((data[7] & 0xff) << 8);
        int height = (data[8] & 0xff) | ((data[9] & 0xff) << 8);

        if(height > 0 && width > 0) 
            return new IconConstraint(width, height, data.length);

        else
            return null;
    }
    
    /**
     * The window bounds are little-endian 16-bit values at offsets 4 to 11 and are inclusive, so
     * xMin 0 and xMax 99 give width 100.
     */
    private static IconConstraint getPCXDimension(byte[] imageData) 
    {
        // compute width
        short xMin = (short)(((imageData[5]&0xFF)<<8)|(imageData[4]&0xFF));
        short yMin = (short)(((imageData[7]&0xFF)<<8)|(imageData[6]&0xFF));
        short xMax = (short)(((imageData[9]&0xFF)<<8)|(imageData[8]&0xFF));
        short yMax = (short)(((imageData[11]&0xFF)<<8)|(imageData[10]&0xFF));
        
        short width = (short)(xMax-xMin+1);
        short height = (short)(yMax-yMin+1);
        return new IconConstraint(width,height,imageData.length);
    }
    
    /**
     * Every check must pass; the length check comes first because byte 64 is read below.
     */
    private static boolean isPCX(byte[] imageData) 
    {
        //imageData muss mehr als 128 bytes haben!
        if(imageData.length <= 128) return false;
        
        //Byte 0 muss sein: PCX_ID=10!
        if(imageData[0]!=PCX_ID) return false;
        
        //Byte 64 muss sein: 0x0;
        if(imageData[64]!=0) return false;

        //Byte 2 muss sein: 1
        if(imageData[2]!=1) return false;
        
        
        boolean versionFound = false;
        //Byte1 repräsentiert Version: es gibt 5
        //Versionen, die alle in der PCX_VERSIONS liegen müssen, wenn die Version korrekt sein soll.
        for(int i=0;i<PCX_VERSIONS.length;i++) 
        {
            if(imageData[1]==PCX_VERSIONS[i]){versionFound=true;break;}
        }
        
        boolean bitsPerPixelFound = false;
        //Byte 3 gibt an, wie viele bits per pixel benutzt/vorhanden sind. die werte sind in
        //PCX_BITSPERPIXEL enthalten.
        for(int i=0;i<PCX_BITSPERPIXEL.length;i++) 
        {
            if(imageData[3]==PCX_BITSPERPIXEL[i]) {bitsPerPixelFound=true;break;}
        }
        
        
        //kann definitiv eine PCX-version drin stecken? -> Version und bpp korrekt? 
        if(versionFound && bitsPerPixelFound) return true;
        else return false;
    }
}
