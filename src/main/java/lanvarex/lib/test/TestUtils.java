/*
 * Static helpers for tests: random digit strings, words and phrases, the folder of a class's test
 * package on disk, and console banners that mark a test's start and teardown. Words are built from
 * the output of one shared PasswordGenerator, and phrases are built from those words. Word and
 * phrase lengths are drawn from one shared Random.
 */
package lanvarex.lib.test;

import java.io.File;
import java.util.Random;

import lanvarex.lib.log.pwdgen.PasswordGenerator;

public class TestUtils {

    private TestUtils() {
    }

    /**
     * Each position gets an independent digit from 0 to 9, so length 3 may give "047". Leading
     * zeros are kept, and length 0 gives an empty string. A negative length makes the
     * StringBuilder constructor throw.
     */
    public static String genNumericWord(int length) {
        Random ran = new Random();
        StringBuilder ret = new StringBuilder(length);
        for(int n = 0; n < length; n++) {
            ret.append(ran.nextInt(10));
        }
        return ret.toString();
    }

    public static String generatePhrase(int minWords, int maxWords) {
        // The word count is uniform over minWords..maxWords: with 2 and 4, nextInt(3) adds 0 to 2.
        // If maxWords is below minWords, the bound is zero or negative and nextInt throws.
        int length = minWords + RANDOM.nextInt(maxWords - minWords + 1);
        StringBuilder ret = new StringBuilder();
        final int minLetters = 4;
        final int maxLetters = 12;
        for(int n = 0; n < length; n++) {
            // Only the first word is capitalised, and every word asks for a length of 4 to 12.
            String word = generateWord(n == 0, minLetters, maxLetters);
            if(ret.length() > 0) {
                ret.append(" ");
            }
            ret.append(word);
        }
        return ret.toString();
    }

    public static String generateWord(boolean uppCase, int minLength, int maxLength) {
        int length = minLength + RANDOM.nextInt(maxLength - minLength + 1);
        String name = _passGen.genPasswd(length);
        StringBuilder ret = new StringBuilder();
        for(char c : name.toCharArray()) {
            // Only the first character is upper-cased, and only when uppCase is set; the rest are
            // appended unchanged.
            if(uppCase && ret.length() == 0) {
                ret.append(Character.toUpperCase(c));
            } else {
                ret.append(c);
            }
        }
        return ret.toString();
    }

    public static File getTestPackageFolder(Class<?> clazz) {
        // The path is resolved against the working directory, so the result depends on where the
        // tests are run from.
        File userFolder = new File(".");
        File testFolder = new File(userFolder, "src/test/java");
        String packageName = clazz.getPackage().getName();
        String packagePath = packageName.replace(".", File.separator);
        File packageFolder = new File(testFolder, packagePath);
        try {
            // Canonicalising removes the "." prefix; if it fails, the uncanonicalised path is
            // returned.
            packageFolder = packageFolder.getCanonicalFile();
        } catch(Exception ex) {
        }
        return packageFolder;
    }

    public static void print(Object msg) {
        System.out.print(msg);
    }

    public static void print(String msg) {
        System.out.print(msg);
    }

    public static void println(Object msg) {
        System.out.println(msg);
    }

    public static void println(String msg) {
        System.out.println(msg);
    }

    public static void start(String test) {
        println("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+");
        println("Start test: " + test);
        println("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+");
    }

    public static void teardown(Class<?> testClass) {
        println("=+=+=+=+=+=+=+=+=***=+=+=+=+=+=+=+=+");
        println("Teardown: " + testClass.getName());
        println("=+=+=+=+=+=+=+=+=***=+=+=+=+=+=+=+=+");
    }
    /*************************************************************************/

    private static final Random RANDOM = new Random();
    private static final PasswordGenerator _passGen = new PasswordGenerator();
}
