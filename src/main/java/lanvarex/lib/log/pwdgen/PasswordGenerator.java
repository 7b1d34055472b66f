/*
 * Builds random passwords from SecureRandom sources. Letter passwords alternate consonant and
 * vowel pieces drawn from fixed tables, so they are pronounceable, and numeric ones use digits
 * 0-9. The strong variant joins both kinds with one special character. Every letter password goes
 * through generate, which shares the instance's _rnd, while genNumericPasswd makes its own
 * generator on each call.
 */
package lanvarex.lib.log.pwdgen;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordGenerator 
{

   /**
    * Zero length returns an empty string, and a negative length fails in the StringBuilder
    * constructor.
    */
   public String genNumericPasswd(int length) {
      Random ran = new SecureRandom();
      StringBuilder ret = new StringBuilder(length);

      for (int n=0;n<length;n++) {
         ret.append(ran.nextInt(10));
      }
        
      return ret.toString();
   }

   public String genPasswd(int length) {
      return generate(length);
   }

   public String genPasswd() {
      return generate(8);
   }

   /**
    * genPasswd(7) yields 7 letters, then one special character and two digits, 10 characters in
    * all.
    */
   public String genStrongPasswd() {
      return genPasswd(7) + getSpecialChar()+ genNumericPasswd(2);
   }

   /**
    * Generates at least 6 letters, and an even count, so 7 generates 8. Each step may append
    * two-letter strings, so the result is cut back to lenin.
    */
   private String generate(int lenin) {
      int len;
      if (lenin < 6) len = 6; else len = lenin;
      if ((len % 2) != 0) len++; // make len even

      int numStaC = startc.length;
      int numStaV = startv.length;
      int numCon  = consonants.length;
      int numVoc  = vocals.length;

      StringBuilder password = new StringBuilder();
      int max = len/2; 
      int i;
      // A coin flip picks the pattern. One starts with a vowel and then appends consonant-vowel
      // pairs; the other starts with a consonant and then appends vowel-consonant pairs. Either
      // way the builder gets 1 + 2*max pieces, so it is at least len + 1 characters long.
      int startVoc = _rnd.nextInt(2);
      if (startVoc == 1) {
	password.append(startv[_rnd.nextInt(numStaV)]);
	for (i=1;i<=max;i++) {
	  password.append(consonants[_rnd.nextInt(numCon)]);
 	  password.append(vocals[_rnd.nextInt(numVoc)]);
	}
      } else {
 	password.append(startc[_rnd.nextInt(numStaC)]);
	for (i=1;i<=max;i++) {
 	  password.append(vocals[_rnd.nextInt(numVoc)]);
 	  password.append(consonants[_rnd.nextInt(numCon)]);
	}
      }

      // Example: lenin 7 gives len 8 and max 4, so at least 9 characters are built, then cut to 7;
      // lenin 3 builds at least 7 and cuts to 3. A negative lenin makes substring throw.
      return password.toString().substring(0,lenin); 
   }

   private char getSpecialChar() {
      return spchar[_rnd.nextInt(spchar.length)];
   }
   
   private final Random _rnd = new SecureRandom();

   /**
    * Middle consonants include two-letter clusters, unlike startc, which holds only single letters
    * and also has y.
    */
   private final String consonants[]= {"b","c","d","f","g","h","j","k","l","m","n",
                           "p","r","s","t","v","w","x","z",
                           "br","bl","ch","cl","cr","dl","dr","fl","fr","gl","gr",
                           "kl","kn","km","kn","kr","kv","pl","pr","sk","sl","sm","sp",
                           "st","sw","tr","tt","vl","vr",} ;
   private final char   spchar[]= {'+','&','%','$','_','.','@','#','-','=','!',':','/',','};
   private final String startc[]= {"b","c","d","f","g","h","j","k","l","m","n",
                                   "p","r","s","t","v","w","x","y","z"}; 
   private final String startv[]= {"a","e","i","o","u","y"}; 
   /**
    * Unlike startv, this table adds doubled vowels that count as one piece but two characters.
    */
   private final String vocals[]= {"a","e","i","o","u","y","ee","aa","oo"};
}
