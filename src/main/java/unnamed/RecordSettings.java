/*
 * Keeps key-value settings in a Hashtable and stores them as one record of comma-separated
 * key:value pairs in an RMS record store. The constructor loads and parses that record, the get
 * and put methods work only in memory, and save writes the table back as record 1. activate and
 * checkLicense check a ten-digit code through unpackCode, isWithinValidity and isExpired. They
 * keep the code together with "stamp" and "last" times, which later checks read.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordSettings
{
	// pairs "key:value" from RMS store
	private Hashtable entries;
	private String storeName;
	
	// load the stored entries, if there are any
    public RecordSettings(String recordName)
    {
        storeName = recordName;
        entries = new Hashtable();
        String s;
        // An empty string means no stored record, so nothing is parsed.
        if((s = load()).length() > 0)
            parseEntries(s);
    }

    private byte[] serialize()
    {
        StringBuffer stringbuffer = new StringBuffer();
        Enumeration enumeration = entries.keys();
        // The flag puts a comma before every pair except the first. Pairs come out in Hashtable
        // order, so the order can vary.
        boolean flag = true;
        do
        {
            if(!enumeration.hasMoreElements())
                break;
            String key = (String)enumeration.nextElement();
            String value = (String)entries.get(key);
            if(!flag)
                stringbuffer.append(',');
            stringbuffer.append(key);
            stringbuffer.append(':');
            stringbuffer.append(value);
            flag = false;
        } while(true);
        return stringbuffer.toString().getBytes();
    }

    private void parseEntry(String s)
    {
        // Splits at the first ':' only, so a value may itself contain ':'. An entry with no ':',
        // or with ':' at position 0, is skipped.
        int i = s.indexOf(':');
        if(i > 0)
            this.entries.put(s.substring(0, i), s.substring(i + 1));
    }

    private void parseEntries(String s)
    {
        int i = 0;
        do
        {
            // Example: "a:1,b:2" parses "a:1" and leaves "b:2", which has no comma and ends the
            // loop. A leading comma makes the whole rest a single entry.
            if((i = s.indexOf(',')) > 0)
            {
                parseEntry(s.substring(0, i));
                s = s.substring(i + 1);
            }
            else
            {
                parseEntry(s);
                return;
            }
        } while(true);
    }

    public final void save()
    {
        try
        {
            RecordStore recordstore = RecordStore.openRecordStore(storeName, true);
            byte data[] = serialize();
            // The settings always live in record 1. The first save adds it and later saves
            // overwrite it. Store errors are ignored.
            if(recordstore.getNumRecords() == 0)
                recordstore.addRecord(data, 0, data.length);
            else
                recordstore.setRecord(1, data, 0, data.length);
            recordstore.closeRecordStore();
        }
        catch(RecordStoreException e) { }
    }

    private String load()
    {
        try
        {
            RecordStore recordstore;
            // Any store error, including a missing store because create is false, gives an empty
            // string.
            byte data[] = (recordstore = RecordStore.openRecordStore(storeName, false)).getRecord(1);
            recordstore.closeRecordStore();
            return new String(data);
        }
        catch(RecordStoreException e)
        {
            return "";
        }
    }

    public final int getInt(String key, int def)
    {
        if(this.entries.get(key) != null)
        {
            String value;
            // A stored value that is not a decimal integer makes parseInt throw
            // NumberFormatException to the caller.
            return Integer.parseInt(value = (String)this.entries.get(key));
        } else
        {
            return def;
        }
    }

    private long getLong(String key, long def)
    {
        if(entries.get(key) != null)
        {
            String value;
            return Long.parseLong(value = (String)entries.get(key));
        } else
        {
            return def;
        }
    }

    public final String getString(String key, String def)
    {
        if(entries.get(key) != null)
        {
            String value;
            return value = (String)entries.get(key);
        } else
        {
            return def;
        }
    }

    private void putLong(String key, long value)
    {
        entries.put(key, String.valueOf(value));
    }

    public final void putString(String key, String value)
    {
        entries.put(key, value);
    }

    // sum of the decimal digits, modulo 10
    private static int checksum(String s)
    {
        int sum = 0;
        // Each char counts as its code minus '0'. Example: "123" gives 6.
        for(int j = 0; j < s.length(); j++)
            sum += s.charAt(j) - 48;

        return sum % 10;
    }

    // reorders the ten code digits by the key, verifies the check digit
    // and returns the decoded nine-digit value, or null on a bad checksum
    private String unpackCode(String code, int key)
    {
        int offset;
        // The chosen digit i is the code char at (100 - key + i) mod 10. Example: key 97 starts at
        // index 3 and wraps from 9 to 0. The tenth chosen char is the check digit. Keys above 100
        // can give a negative index, which throws.
        int pos0 = (offset = 100 - key) % 10;
        int pos1 = (offset + 1) % 10;
        int pos2 = (offset + 2) % 10;
        int pos3 = (offset + 3) % 10;
        int pos4 = (offset + 4) % 10;
        int pos5 = (offset + 5) % 10;
        int pos6 = (offset + 6) % 10;
        int pos7 = (offset + 7) % 10;
        int pos8 = (offset + 8) % 10;
        int pos9 = (offset + 9) % 10;
        String digits;
        digits = (new StringBuffer()).append(code.charAt(pos0)).append(code.charAt(pos1)).append(code.charAt(pos2)).append(code.charAt(pos3)).append(code.charAt(pos4)).append(code.charAt(pos5)).append(code.charAt(pos6)).append(code.charAt(pos7)).append(code.charAt(pos8)).toString();
        String result;
        int check = Integer.parseInt(result = (new StringBuffer()).append(code.charAt(pos9)).toString());
        if(checksum(digits) != check)
            return null;
        // The nine digits are read as a number, an amount that depends on the key is subtracted,
        // and the result is left-padded with zeros to nine characters.
        long value = Long.parseLong(digits);
        result = String.valueOf(value - (long)(730830124 + key));
        while(result.length() < 9)
            result = (new StringBuffer()).append("0").append(result).toString();
        return result;
    }

    private static Calendar shiftDate(Calendar calendar, int i)
    {
        // Moves the calendar's time by a fixed number of milliseconds chosen by i. Any other i
        // leaves it unchanged. The same Calendar is changed and returned.
        switch(i)
        {
        case 0: // '\0'
            calendar.setTime(new Date(calendar.getTime().getTime() + 0x5265c00L));
            break;

        case 1: // '\001'
            calendar.setTime(new Date(calendar.getTime().getTime() + 259200000L));
            break;

        case 2: // '\002'
            calendar.setTime(new Date(calendar.getTime().getTime() + 604800000L));
            break;

        case 3: // '\003'
            calendar.setTime(new Date(calendar.getTime().getTime() + 1209600000L));
            break;

        case -1: 
            calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));
            break;

        case 4: // '\004'
            calendar.setTime(new Date(calendar.getTime().getTime() + 0x9a7ec800L));
            break;

        case 8: // '\b'
            calendar.setTime(new Date(calendar.getTime().getTime() + 345600000000L));
            break;
        }
        return calendar;
    }

    private boolean isWithinValidity(String code, int key)
    {
        String decoded;
        if((decoded = unpackCode(code, key)) == null)
            return false;
        Calendar calendar;
        (calendar = Calendar.getInstance()).set(1, 2010 + Integer.parseInt(decoded.substring(0, 1)));
        calendar.set(2, Integer.parseInt(decoded.substring(1, 3)) - 1);
        calendar.set(5, Integer.parseInt(decoded.substring(3, 5)));
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        Calendar bound;
        (bound = Calendar.getInstance()).setTime(calendar.getTime());
        // The window runs from the date shifted by case -1 to the date shifted by the case in
        // digit 5. The result is true only if now lies inside it, ends included.
        shiftDate(bound, -1);
        long from = bound.getTime().getTime();
        (bound = Calendar.getInstance()).setTime(calendar.getTime());
        shiftDate(bound, Integer.parseInt(decoded.substring(5, 6)));
        long until = bound.getTime().getTime();
        long now = System.currentTimeMillis();
        if(now >= from && now <= until)
            return true;
        else
            return false;
    }

    private boolean isExpired(String code, int key, long since)
    {
        String decoded;
        // A bad checksum counts as expired.
        if((decoded = unpackCode(code, key)) == null)
            return true;
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(since));
        Calendar bound;
        (bound = Calendar.getInstance()).setTime(calendar.getTime());
        shiftDate(bound, -1);
        long from = bound.getTime().getTime();
        (bound = Calendar.getInstance()).setTime(calendar.getTime());
        // Works like isWithinValidity but is anchored at since, and digit 6 picks the forward
        // shift. The code is expired whenever now lies outside the window.
        shiftDate(bound, Integer.parseInt(decoded.substring(6, 7)));
        long until = bound.getTime().getTime();
        long now = System.currentTimeMillis();
        if(now >= from && now <= until)
            return false;
        else
            return true;
    }

    public final boolean activate(String code, String keyText)
    {
        try
        {
            int key = Integer.parseInt(keyText);
            long now = System.currentTimeMillis();
            // Both checks must pass. On success the code is stored, "stamp" and "last" are set to
            // the current time and everything is saved. Any exception, such as a non-numeric key
            // or a short code, returns false without saving.
            if(isWithinValidity(code, key) && !isExpired(code, key, now))
            {
                putString("code", code);
                putLong("stamp", System.currentTimeMillis());
                putLong("last", System.currentTimeMillis());
                save();
                return true;
            } else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
    }

    private static String readDataFile()
    {
        LineReader streamreader;
        // Returns the first line of the bundled resource, or null if the resource gives no lines.
        Vector vector = (streamreader = new LineReader()).readLines("/miki/brass/core/data");
        if(vector.size() > 0)
            return (String)vector.elementAt(0);
        else
            return null;
    }

    public final boolean checkLicense(String keyText)
    {
        try
        {
            int key = Integer.parseInt(keyText);
            String code;
            // With no stored code, a code from the bundled data file is activated if present and
            // the stored code is then read again. activate's result is not checked, because the
            // checks below decide.
            if((code = getString("code", "")).length() < 1)
            {
                String stored;
                if((stored = readDataFile()) != null)
                    activate(stored, keyText);
                code = getString("code", "");
            }
            long since = getLong("stamp", -1L);
            long last = getLong("last", -1L);
            // It passes only with a ten-char code and positive stored "stamp" and "last" times.
            // Otherwise it returns false without saving.
            if(code.length() == 10 && since > 0L && last > 0L)
            {
                // Passes only if the code has not expired relative to its stamp and the stored
                // last time is earlier than now. Each pass sets last to now and saves, so the next
                // check needs a later clock.
                if(!isExpired(code, key, since) && last < System.currentTimeMillis())
                {
                    putLong("last", System.currentTimeMillis());
                    save();
                    return true;
                } else
                {
                    return false;
                }
            } else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
    }
}
