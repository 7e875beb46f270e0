/*
 * Single shared random number source, seeded from the clock, giving bounded ints and doubles.
 */
package gui;

/**
* Provides the possibility to create random number generator.
* 
* 
*/
public class Random {
    
    private static Random instance =new Random();
    private java.util.Random random =new java.util.Random(System.currentTimeMillis());
    private Random() {}
    
    public static Random getRandomNumberGenerator() {
        return instance;
    }
    
    /**
     * Both bounds are inclusive: randomInt(3, 5) calls nextInt(3) and returns 3, 4 or 5.
     */
    public int randomInt(int low, int high) {
        int diff=high-low+1;
        return random.nextInt(diff)+low;
    }
    
    /**
     * When high > low, the result lies in [low, high).
     */
    public double randomFloat(int low, int high) {
        double diff=high-low;
        return random.nextDouble()*diff+low;
    }
}
