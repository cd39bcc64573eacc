/*
 * Holds two kinds of read-only lookup data: public int arrays, each listing its values in
 * ascending order, and public int fields set to small integers from 0 to 64 in one static block.
 * There are no methods, so all behaviour lies in initialization order and in how callers pair a
 * field with an array. Class initialization runs the array initializers first, in textual order,
 * and then the static block. Only after that do the blank final int fields hold their assigned
 * values. Many fields share a value, and many arrays share values at differing positions.
 */
package app.resources;

/**
 * Declared abstract with no abstract methods, so new ResourceIds() does not compile, while its
 * implicit constructor stays callable from a subclass; every member is static, so no instance is
 * needed to read anything here.
 */
public abstract class ResourceIds {
    /**
     * Each ID_ field is a blank final that gets its value exactly once, inside the static block
     * below, as the compiler enforces for blank static finals. That value is not a constant
     * expression, so other classes read it at run time rather than copying it in when compiled,
     * the first read triggers class initialization, and it cannot serve as a case label in a
     * switch.
     */
    public static final int ID_A;
    public static final int ID_A0;
    public static final int ID_A1;
    public static final int ID_A2;
    public static final int ID_A5;
    public static final int ID_A6;
    public static final int ID_B;
    public static final int ID_B0;
    public static final int ID_B2;
    public static final int ID_B5;
    public static final int ID_B6;
    public static final int ID_C;
    public static final int ID_C0;
    public static final int ID_C1;
    public static final int ID_C5;
    public static final int ID_D;
    public static final int ID_D0;
    public static final int ID_D2;
    public static final int ID_D5;
    /**
     * ID_E and its suffixed siblings are independent: the static block gives ID_E 7, ID_E0 41,
     * ID_E1 0, ID_E2 2, ID_E4 0 and ID_E5 17, so a shared letter implies no shared or ordered
     * value.
     */
    public static final int ID_E;
    public static final int ID_E0;
    public static final int ID_E1;
    public static final int ID_E2;
    public static final int ID_E4;
    public static final int ID_E5;
    public static final int ID_F;
    public static final int ID_F1;
    public static final int ID_F2;
    public static final int ID_F3;
    public static final int ID_F4;
    public static final int ID_F5;
    public static final int ID_G;
    public static final int ID_G0;
    public static final int ID_G2;
    public static final int ID_G3;
    public static final int ID_G4;
    public static final int ID_G5;
    public static final int ID_H;
    public static final int ID_H0;
    public static final int ID_H2;
    public static final int ID_H3;
    public static final int ID_H4;
    public static final int ID_H5;
    public static final int ID_I;
    public static final int ID_I0;
    public static final int ID_I2;
    public static final int ID_I3;
    public static final int ID_I4;
    public static final int ID_I5;
    public static final int ID_J;
    public static final int ID_J0;
    public static final int ID_J1;
    public static final int ID_J2;
    public static final int ID_J3;
    public static final int ID_J4;
    public static final int ID_J5;
    /**
     * Likewise ID_K, ID_K0, ID_K1, ID_K2, ID_K3, ID_K4 and ID_K5 end up as 13, 4, 1, 9, 5, 6 and
     * 23.
     */
    public static final int ID_K;
    public static final int ID_K0;
    public static final int ID_K1;
    public static final int ID_K2;
    public static final int ID_K3;
    public static final int ID_K4;
    public static final int ID_K5;
    public static final int ID_L;
    public static final int ID_L0;
    public static final int ID_L1;
    public static final int ID_L3;
    public static final int ID_L4;
    public static final int ID_L5;
    public static final int ID_M;
    public static final int ID_M0;
    public static final int ID_M2;
    public static final int ID_M3;
    public static final int ID_M5;
    public static final int ID_N;
    public static final int ID_N2;
    public static final int ID_N3;
    public static final int ID_N5;
    /**
     * No plain ID_O, ID_P or ID_Q field is declared; those letters appear only with suffixes, and
     * ID_O2, ID_O3 and ID_O5 hold 2, 9 and 27.
     */
    public static final int ID_O2;
    public static final int ID_O3;
    public static final int ID_O5;
    public static final int ID_P0;
    public static final int ID_P2;
    public static final int ID_P3;
    public static final int ID_P5;
    public static final int ID_Q0;
    public static final int ID_Q2;
    public static final int ID_Q3;
    public static final int ID_Q5;
    /**
     * Names do not map to unique values: ID_R, ID_x, ID_P0 and ID_S0 all end up 0, so two ID_
     * fields comparing equal says nothing about whether they are meant for the same purpose.
     */
    public static final int ID_R;
    public static final int ID_R2;
    public static final int ID_R3;
    public static final int ID_R5;
    public static final int ID_S;
    public static final int ID_S0;
    public static final int ID_S2;
    public static final int ID_S3;
    public static final int ID_S5;
    public static final int ID_T;
    public static final int ID_T0;
    public static final int ID_T2;
    public static final int ID_T3;
    public static final int ID_T4;
    public static final int ID_T5;
    public static final int ID_U;
    public static final int ID_U0;
    public static final int ID_U2;
    public static final int ID_U3;
    public static final int ID_U5;
    public static final int ID_V;
    public static final int ID_V2;
    public static final int ID_V3;
    public static final int ID_V5;
    public static final int ID_W;
    public static final int ID_W3;
    public static final int ID_W5;
    public static final int ID_X;
    public static final int ID_X3;
    public static final int ID_X4;
    public static final int ID_X5;
    public static final int ID_Y;
    public static final int ID_Y2;
    public static final int ID_Y3;
    public static final int ID_Y4;
    public static final int ID_Y5;
    public static final int ID_Z;
    public static final int ID_Z2;
    public static final int ID_Z3;
    public static final int ID_Z4;
    public static final int ID_Z5;
    /**
     * Lowercase-letter fields are a separate family from uppercase ones with the same letter and
     * suffix: ID_a0 is 10 while ID_A0 is 36, so the letter's case is significant.
     */
    public static final int ID_a0;
    public static final int ID_a5;
    public static final int ID_a6;
    public static final int ID_b0;
    public static final int ID_b3;
    public static final int ID_b5;
    public static final int ID_b6;
    public static final int ID_c0;
    public static final int ID_c3;
    public static final int ID_c5;
    public static final int ID_c6;
    public static final int ID_d0;
    public static final int ID_d2;
    public static final int ID_d5;
    public static final int ID_d6;
    public static final int ID_e0;
    public static final int ID_e3;
    public static final int ID_e5;
    public static final int ID_e6;
    public static final int ID_f0;
    public static final int ID_f2;
    public static final int ID_f3;
    public static final int ID_f5;
    public static final int ID_f6;
    public static final int ID_g0;
    public static final int ID_g2;
    public static final int ID_g4;
    public static final int ID_g5;
    public static final int ID_g6;
    public static final int ID_h0;
    public static final int ID_h2;
    public static final int ID_h3;
    public static final int ID_h5;
    public static final int ID_h6;
    public static final int ID_i0;
    public static final int ID_i2;
    public static final int ID_i3;
    public static final int ID_i5;
    public static final int ID_i6;
    public static final int ID_j0;
    public static final int ID_j1;
    public static final int ID_j2;
    public static final int ID_j3;
    public static final int ID_j5;
    public static final int ID_j6;
    public static final int ID_k0;
    public static final int ID_k1;
    public static final int ID_k2;
    public static final int ID_k6;
    public static final int ID_l0;
    public static final int ID_l2;
    public static final int ID_l3;
    public static final int ID_l4;
    public static final int ID_l5;
    public static final int ID_l6;
    public static final int ID_m0;
    public static final int ID_m1;
    public static final int ID_m2;
    public static final int ID_m3;
    public static final int ID_m6;
    public static final int ID_n0;
    public static final int ID_n1;
    public static final int ID_n2;
    public static final int ID_n3;
    public static final int ID_n4;
    public static final int ID_n5;
    public static final int ID_n6;
    public static final int ID_o0;
    public static final int ID_o1;
    public static final int ID_o2;
    public static final int ID_o5;
    public static final int ID_o6;
    public static final int ID_p0;
    public static final int ID_p1;
    public static final int ID_p2;
    public static final int ID_p5;
    public static final int ID_p6;
    public static final int ID_q0;
    public static final int ID_q1;
    public static final int ID_q2;
    public static final int ID_q3;
    public static final int ID_q4;
    public static final int ID_q5;
    public static final int ID_q6;
    public static final int ID_r0;
    public static final int ID_r1;
    public static final int ID_r2;
    public static final int ID_r3;
    public static final int ID_r4;
    public static final int ID_r5;
    public static final int ID_r6;
    public static final int ID_s0;
    public static final int ID_s1;
    public static final int ID_s2;
    public static final int ID_s3;
    public static final int ID_s4;
    public static final int ID_s5;
    public static final int ID_s6;
    public static final int ID_t0;
    public static final int ID_t1;
    public static final int ID_t2;
    public static final int ID_t4;
    public static final int ID_t5;
    public static final int ID_t6;
    public static final int ID_u0;
    public static final int ID_u1;
    public static final int ID_u2;
    public static final int ID_u4;
    public static final int ID_u5;
    public static final int ID_u6;
    public static final int ID_v0;
    public static final int ID_v1;
    public static final int ID_v2;
    public static final int ID_v4;
    public static final int ID_v5;
    public static final int ID_v6;
    public static final int ID_w0;
    public static final int ID_w1;
    public static final int ID_w2;
    public static final int ID_w4;
    public static final int ID_w5;
    public static final int ID_w6;
    /**
     * ID_x, ID_y and ID_z are declared near the end yet are the first fields the static block
     * assigns, with 0, 1 and 2; declaration order has no effect on the values because each field
     * is written once.
     */
    public static final int ID_x;
    public static final int ID_x0;
    public static final int ID_x1;
    public static final int ID_x2;
    public static final int ID_x4;
    public static final int ID_x5;
    public static final int ID_x6;
    public static final int ID_y;
    public static final int ID_y0;
    public static final int ID_y1;
    public static final int ID_y4;
    public static final int ID_y5;
    public static final int ID_z;
    public static final int ID_z0;
    public static final int ID_z1;
    public static final int ID_z2;
    public static final int ID_z4;
    public static final int ID_z5;
    public static final int ID_z6;
    /**
     * Every IDS_ array lists its values in ascending order, values below 16844400 ahead of those
     * above 2130968500, so java.util.Arrays.binarySearch can locate a value in any of them. A
     * caller indexes by position: in this 29-element array 2130969113 sits at index 13 and
     * 2130969737 at index 27.
     */
    public static final int[] IDS_a = {2130968649, 2130968656, 2130968657, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968943, 2130968961, 2130968962, 2130968999, 2130969113, 2130969120, 2130969126, 2130969127, 2130969130, 2130969149, 2130969168, 2130969301, 2130969392, 2130969443, 2130969452, 2130969453, 2130969629, 2130969633, 2130969737, 2130969749};
    /**
     * A one-element array: index 0 is its only valid position, and any other index throws
     * ArrayIndexOutOfBoundsException. Its value 16842931 is also element 0 of IDS_e1 and of
     * IDS_X1.
     */
    public static final int[] IDS_b = {16842931};
    /**
     * Holds 16843071 alone, which is also element 0 of IDS_P, element 11 of IDS_Z0 and element 3
     * of IDS_D6, another case of one value at differing positions.
     */
    public static final int[] IDS_c = {16843071};
    /**
     * An empty array: its length is 0, a loop over it runs zero times and any index throws
     * ArrayIndexOutOfBoundsException. The field is final and initialized to this array, so it is
     * non-null and callers need no null check.
     */
    public static final int[] IDS_d = new int[0];
    /**
     * Shares five of its six values with IDS_a but at other positions: 2130969113 is index 3 here
     * and index 13 in IDS_a, so an index meant for one array must not be applied to the other.
     * 2130968854 appears here but not in IDS_a.
     */
    public static final int[] IDS_e = {2130968649, 2130968656, 2130968854, 2130969113, 2130969633, 2130969749};
    public static final int[] IDS_f = {2130969020, 2130969155};
    public static final int[] IDS_g = {16842994, 2130968707, 2130968708, 2130969289, 2130969290, 2130969388, 2130969535, 2130969538};
    /**
     * Holds the same six values in the same order as IDS_O4, yet the two are distinct objects, so
     * == between them is false while java.util.Arrays.equals returns true.
     */
    public static final int[] IDS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_i = {16842960, 16843161};
    /**
     * 16843161 opens this array and is the only value of IDS_P4, while in IDS_i it is element 1.
     */
    public static final int[] IDS_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] IDS_k = {16842964, 16843919, 16844096, 2130968999, 2130969021, 2130969279, 2130969280, 2130969592};
    /**
     * 2130969588, which falls between this array's second and third values, is absent here but is
     * element 9 of IDS_W2.
     */
    public static final int[] IDS_l = {2130969586, 2130969587, 2130969589, 2130969590};
    public static final int[] IDS_m = {2130969275, 2130969276};
    public static final int[] IDS_n = {16843033, 2130969577, 2130969735, 2130969736};
    public static final int[] IDS_o = {16843074, 2130969731, 2130969732, 2130969733};
    public static final int[] IDS_p = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Of this array's 22 values, 2130969282 is at index 19, while IDS_g3 and IDS_k3 hold it at
     * index 2. 16842804 leads here and also in IDS_p, IDS_k3, IDS_y6 and IDS_D6.
     */
    public static final int[] IDS_q = {16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130968987, 2130968988, 2130969002, 2130969045, 2130969074, 2130969085, 2130969191, 2130969282, 2130969673, 2130969707};
    /**
     * A run of consecutive values starts at index 2: 2130968578 through 2130968590 fill indices 2
     * to 14. Then 2130968591 is absent and 2130968592 sits at index 15, so a position cannot be
     * computed as value minus a fixed base once that gap is passed.
     */
    public static final int[] IDS_r = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968635, 2130968682, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968710, 2130968711, 2130968802, 2130968811, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968875, 2130968876, 2130968883, 2130968915, 2130968958, 2130968959, 2130968960, 2130968963, 2130968965, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130969126, 2130969143, 2130969285, 2130969286, 2130969287, 2130969288, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969420, 2130969421, 2130969422, 2130969442, 2130969444, 2130969471, 2130969473, 2130969474, 2130969475, 2130969512, 2130969513, 2130969514, 2130969515, 2130969549, 2130969550, 2130969640, 2130969684, 2130969686, 2130969687, 2130969688, 2130969690, 2130969691, 2130969692, 2130969693, 2130969701, 2130969702, 2130969751, 2130969752, 2130969753, 2130969754, 2130969795, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837};
    public static final int[] IDS_s = {2130968650, 2130968660, 2130968662, 2130969128, 2130969337, 2130969398, 2130969794};
    public static final int[] IDS_t = {16843065, 2130969118, 2130969150, 2130969348, 2130969528, 2130969530, 2130969762, 2130969765, 2130969767};
    public static final int[] IDS_u = {2130968658, 2130968999, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969121, 2130969413, 2130969415, 2130969416};
    public static final int[] IDS_v = {2130969163};
    public static final int[] IDS_w = {16843039, 16843840, 2130968658, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677, 2130969101, 2130969413, 2130969415, 2130969416, 2130969419, 2130969522, 2130969525};
    public static final int[] IDS_O = {2130968620};
    /**
     * 2130968906, 2130968907, 2130968909, 2130968910 and 2130968912 here are also in IDS_A4, which
     * adds 2130968908 and 2130968911 between them; so 2130968909 is index 10 here but index 3
     * there.
     */
    public static final int[] IDS_P = {16843071, 16843072, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786, 2130968906, 2130968907, 2130968909, 2130968910, 2130968912};
    /**
     * Its 42 values begin with seven from the lower band, so the first value above 2130968500,
     * which is 2130968805, lands at index 7; the same value is element 2 of IDS_W2.
     */
    public static final int[] IDS_Q = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968805, 2130968806, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968827, 2130968828, 2130968829, 2130968831, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969012, 2130969119, 2130969131, 2130969135, 2130969494, 2130969522, 2130969525, 2130969532, 2130969703, 2130969712};
    public static final int[] IDS_F0 = {2130968804, 2130968823, 2130968824, 2130968825, 2130969517, 2130969539, 2130969540};
    public static final int[] IDS_N0 = {2130969151, 2130969153, 2130969154};
    public static final int[] IDS_O0 = {2130968843, 2130968846};
    public static final int[] IDS_R0 = {2130968844, 2130969329, 2130969518};
    /**
     * 2130969737 is index 16 in this 20-value array, index 27 in IDS_a and also present in IDS_C6,
     * once more at different positions.
     */
    public static final int[] IDS_V0 = {2130968858, 2130968859, 2130968913, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969032, 2130969087, 2130969340, 2130969507, 2130969509, 2130969593, 2130969737, 2130969739, 2130969740, 2130969750};
    public static final int[] IDS_W0 = {2130969203, 2130969204};
    public static final int[] IDS_X0 = {16843173, 16843551, 16844359, 2130968621, 2130969187};
    public static final int[] IDS_Y0 = {16843015, 2130968705, 2130968712, 2130968713};
    /**
     * IDS_Z0, IDS_a1 and IDS_c1 share long stretches but differ in places, so indices drift
     * between them. Positions 0 to 12 of IDS_Z0 and IDS_c1 hold the same values, yet index 13 is
     * 16843551 here and 16843189 in IDS_c1, where 16843551 moves to index 15.
     */
    public static final int[] IDS_Z0 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968664, 2130968665, 2130968666, 2130968798, 2130968895, 2130968896, 2130968979, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969109, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969270, 2130969277, 2130969382, 2130969383, 2130969428, 2130969435, 2130969440, 2130969465, 2130969466, 2130969467, 2130969770, 2130969772, 2130969774, 2130969800};
    /**
     * Unlike IDS_Z0 it holds 16842965 through 16842969 right after 16842948 and has no 16842960,
     * so from index 1 onward its values sit at different positions from those of IDS_Z0.
     */
    public static final int[] IDS_a1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968664, 2130968665, 2130968666, 2130968798, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968892, 2130968895, 2130968896, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969109, 2130969197, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969270, 2130969271, 2130969277};
    public static final int[] IDS_b1 = {2130968898, 2130969439};
    /**
     * Compared with IDS_Z0 this array adds 16843189, 16843190, 2130968891 and 2130968957 and omits
     * 2130969226, 2130969249, 2130969465, 2130969466, 2130969770 and 2130969800, so neither a
     * length nor an index taken from one of them carries over to the other.
     */
    public static final int[] IDS_c1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968664, 2130968665, 2130968666, 2130968798, 2130968891, 2130968895, 2130968896, 2130968957, 2130968979, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969109, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969270, 2130969277, 2130969382, 2130969383, 2130969428, 2130969435, 2130969440, 2130969467, 2130969772, 2130969774};
    public static final int[] IDS_d1 = {2130969186, 2130969591};
    public static final int[] IDS_e1 = {16842931, 2130969200, 2130969201, 2130969202, 2130969254, 2130969268, 2130969269};
    public static final int[] IDS_f1 = {2130968633, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968944, 2130968945, 2130968946, 2130969346};
    public static final int[] IDS_g1 = {2130968631, 2130968632, 2130968663, 2130968861, 2130968984, 2130969100, 2130969548, 2130969719};
    public static final int[] IDS_h1 = {2130968857, 2130968999, 2130969030, 2130969119, 2130969532, 2130969537};
    public static final int[] IDS_i1 = {2130968667, 2130968668};
    public static final int[] IDS_l1 = {16842766, 2130968658, 2130968659, 2130968681, 2130968999, 2130969012, 2130969038, 2130969039, 2130969119, 2130969129, 2130969339, 2130969451, 2130969494, 2130969522, 2130969525, 2130969532, 2130969789};
    /**
     * Holds 2130968667 alone, the first of the two values in IDS_i1; as with every one-element
     * array, index 0 is the only in-bounds position.
     */
    public static final int[] IDS_B1 = {2130968667};
    public static final int[] IDS_D1 = {2130969177, 2130969283};
    /**
     * Its eight values are consecutive, 2130969076 through 2130969083, so within this array alone
     * a value's index equals the value minus 2130969076; for example 2130969080 is index 4.
     */
    public static final int[] IDS_G1 = {2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083};
    public static final int[] IDS_H1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969073, 2130969084, 2130969085, 2130969086, 2130969779};
    public static final int[] IDS_I1 = {16843017, 16843264, 2130969088};
    public static final int[] IDS_M1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_N1 = {16843173, 16844052};
    public static final int[] IDS_O1 = {2130968623, 2130968678, 2130968699, 2130968914, 2130968934, 2130969144, 2130969145, 2130969146, 2130969147, 2130969411, 2130969496, 2130969497, 2130969500, 2130969802};
    public static final int[] IDS_P1 = {2130969413, 2130969415, 2130969416, 2130969419};
    /**
     * Unlike IDS_R1 and IDS_T1 this array keeps 16843552 and 16843553, so 16843554 is index 3 here
     * but index 1 in those two.
     */
    public static final int[] IDS_Q1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968936, 2130969094, 2130969382, 2130969384, 2130969770, 2130969772, 2130969774};
    /**
     * IDS_R1 and IDS_T1 share length 21 and their first 16 values but end differently: index 16
     * holds 2130969804 here and 2130969803 in IDS_T1, and index 20 holds 2130969808 here and
     * 2130969807 there.
     */
    public static final int[] IDS_R1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968936, 2130969094, 2130969382, 2130969384, 2130969772, 2130969774, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808};
    public static final int[] IDS_S1 = {2130968936, 2130968979, 2130969094, 2130969184, 2130969384, 2130969428, 2130969430, 2130969431, 2130969432, 2130969433, 2130969541, 2130969772};
    public static final int[] IDS_T1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968936, 2130969094, 2130969382, 2130969384, 2130969772, 2130969774, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807};
    public static final int[] IDS_U1 = {2130969094, 2130969384, 2130969385, 2130969386, 2130969401, 2130969403, 2130969404, 2130969776, 2130969777, 2130969778, 2130969797, 2130969798, 2130969799};
    public static final int[] IDS_V1 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968664, 2130968665, 2130968666, 2130968798, 2130968895, 2130968896, 2130969109, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969270, 2130969277, 2130969338, 2130969342, 2130969347, 2130969352};
    public static final int[] IDS_W1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968962, 2130968964, 2130969343, 2130969531};
    public static final int[] IDS_X1 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_Y1 = {2130969148, 2130969152};
    public static final int[] IDS_Z1 = {16843436, 16843437};
    public static final int[] IDS_a2 = {2130968651, 2130968652, 2130968653, 2130968654};
    public static final int[] IDS_b2 = {2130969306, 2130969307, 2130969308, 2130969309, 2130969310};
    public static final int[] IDS_c2 = {16843296};
    public static final int[] IDS_e2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658, 2130968659, 2130968922, 2130968999, 2130969130, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969494, 2130969522, 2130969525, 2130969624, 2130969625};
    /**
     * Close to IDS_F0 but not a subset of it: it starts with 2130968803 where IDS_F0 starts with
     * 2130968804, and it omits 2130969539, so 2130969540 is index 2 here and index 6 there.
     */
    public static final int[] IDS_y2 = {2130968803, 2130969517, 2130969540};
    public static final int[] IDS_C2 = {16843277, 2130968948, 2130968949, 2130968950, 2130968951, 2130969397, 2130969472, 2130969843, 2130969844, 2130969845};
    public static final int[] IDS_L2 = {16843191, 16843192, 16843193, 16843194, 2130969161, 2130969170, 2130969171, 2130969178, 2130969179, 2130969183};
    public static final int[] IDS_W2 = {16843237, 2130968783, 2130968805, 2130968807, 2130968808, 2130968809, 2130969494, 2130969522, 2130969525, 2130969588, 2130969624, 2130969625};
    public static final int[] IDS_X2 = {2130968712, 2130969791};
    /**
     * Holds the same two values as IDS_X2 but is a separate array, so writing an element of one
     * leaves the other unchanged. 2130969791 at index 1 is also the only value of IDS_S4.
     */
    public static final int[] IDS_a3 = {2130968712, 2130969791};
    /**
     * Just the pair 2130969522 and 2130969525, which also appear as neighbours in IDS_w, IDS_Q,
     * IDS_l1, IDS_e2, IDS_W2, IDS_E3, IDS_A4 and IDS_m5 at varying indices, e.g. index 7 in IDS_W2
     * and IDS_A4 but index 13 in IDS_l1.
     */
    public static final int[] IDS_d3 = {2130969522, 2130969525};
    /**
     * IDS_g3 and IDS_k3 differ only at index 0, 16843958 here and 16842804 there; indices 1 and 2
     * hold the same values in both.
     */
    public static final int[] IDS_g3 = {16843958, 16844159, 2130969282};
    public static final int[] IDS_k3 = {16842804, 16844159, 2130969282};
    public static final int[] IDS_o3 = {2130968845, 2130969185};
    public static final int[] IDS_p3 = {2130969391, 2130969630, 2130969738};
    public static final int[] IDS_t3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds five of the six values of IDS_t3, all but 16843232, interleaved with 18 others for 23
     * elements; 16843156, index 2 in IDS_t3, is index 4 here.
     */
    public static final int[] IDS_u3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968622, 2130968899, 2130969136, 2130969137, 2130969400, 2130969529, 2130969756};
    public static final int[] IDS_v3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969450, 2130969627};
    public static final int[] IDS_w3 = {2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358};
    public static final int[] IDS_x3 = {2130968625, 2130968626, 2130968979, 2130969381, 2130969383, 2130969428, 2130969465, 2130969466, 2130969467, 2130969772};
    public static final int[] IDS_y3 = {2130969402, 2130969405};
    public static final int[] IDS_z3 = {2130968629, 2130968935, 2130969197, 2130969359, 2130969382, 2130969533};
    public static final int[] IDS_A3 = {2130968952, 2130969198};
    public static final int[] IDS_B3 = {2130969670, 2130969671, 2130969672};
    public static final int[] IDS_C3 = {2130968658, 2130968999, 2130969160, 2130969165, 2130969166, 2130969169, 2130969181, 2130969182, 2130969183, 2130969190, 2130969344};
    public static final int[] IDS_D3 = {2130969112, 2130969345};
    public static final int[] IDS_E3 = {16842964, 16842973, 16843039, 2130968999, 2130969112, 2130969160, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969180, 2130969183, 2130969344, 2130969522, 2130969525};
    public static final int[] IDS_a4 = {2130968841, 2130969669};
    public static final int[] IDS_b4 = {2130968634, 2130968975, 2130968976, 2130968977, 2130969281, 2130969334, 2130969341, 2130969387, 2130969395, 2130969407, 2130969495, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969758, 2130969759, 2130969760};
    public static final int[] IDS_c4 = {16843126, 16843465, 2130969410};
    public static final int[] IDS_d4 = {2130969585};
    public static final int[] IDS_e4 = {16842972, 16843551, 2130969242, 2130969382, 2130969800};
    /**
     * Its one value, 2130969329, is element 1 of IDS_R0.
     */
    public static final int[] IDS_f4 = {2130969329};
    public static final int[] IDS_h4 = {2130969349, 2130969793};
    public static final int[] IDS_i4 = {2130969412, 2130969418};
    public static final int[] IDS_j4 = {16842948, 16842987, 16842993, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969199, 2130969492, 2130969547, 2130969578};
    public static final int[] IDS_k4 = {2130969157};
    public static final int[] IDS_m4 = {2130968674};
    public static final int[] IDS_o4 = {16842970, 16843039, 16843296, 16843364, 2130968847, 2130968890, 2130968953, 2130969102, 2130969138, 2130969196, 2130969468, 2130969469, 2130969510, 2130969511, 2130969628, 2130969637, 2130969801};
    public static final int[] IDS_p4 = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927};
    public static final int[] IDS_A4 = {2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130969522, 2130969525, 2130969624, 2130969625};
    public static final int[] IDS_B4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969110, 2130969111, 2130969188, 2130969189, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969728, 2130969729, 2130969730, 2130969734, 2130969762, 2130969763, 2130969764, 2130969766};
    public static final int[] IDS_C4 = {2130969544, 2130969545, 2130969546};
    public static final int[] IDS_D4 = {16843039, 2130968612, 2130968627, 2130968655, 2130968658, 2130968659, 2130968999, 2130969335};
    public static final int[] IDS_M4 = {16842930, 16843126, 16843131, 16843362, 2130969443};
    public static final int[] IDS_N4 = {16842960, 2130968897};
    public static final int[] IDS_O4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * As with every array here, final fixes only which array the field refers to: its elements can
     * still be written by any code that can see the field, and such a write is seen by every later
     * reader.
     */
    public static final int[] IDS_P4 = {16843161};
    public static final int[] IDS_Q4 = {2130968954};
    public static final int[] IDS_R4 = {16843044, 16843045, 16843074, 2130969534, 2130969552, 2130969638, 2130969639, 2130969641, 2130969725, 2130969726, 2130969727, 2130969761, 2130969768, 2130969769};
    public static final int[] IDS_S4 = {2130969791};
    public static final int[] IDS_U4 = {16842754, 16842994, 16843087};
    /**
     * 2130969642 to 2130969664 fill indices 0 to 22, then 2130969665 is absent, so 2130969666 is
     * index 23, not 24, and the last value 2130969668 is index 25 of 26.
     */
    public static final int[] IDS_V4 = {2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969666, 2130969667, 2130969668};
    public static final int[] IDS_W4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969074, 2130969085, 2130969673, 2130969707};
    public static final int[] IDS_k5 = {2130969705};
    /**
     * With 65 values this array's valid indices run from 0 to 64; 64 is also the largest value the
     * static block gives any field, ID_x6.
     */
    public static final int[] IDS_m5 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969022, 2130969114, 2130969115, 2130969116, 2130969117, 2130969122, 2130969123, 2130969124, 2130969125, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969436, 2130969437, 2130969438, 2130969447, 2130969448, 2130969449, 2130969522, 2130969525, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969634, 2130969635, 2130969636};
    public static final int[] IDS_y6 = {16842804, 2130969010, 2130969011};
    public static final int[] IDS_C6 = {16842927, 16843072, 2130968706, 2130968855, 2130968856, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130969301, 2130969302, 2130969336, 2130969344, 2130969389, 2130969390, 2130969443, 2130969629, 2130969631, 2130969632, 2130969737, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748};
    public static final int[] IDS_D6 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968658};
    public static final int[] IDS_E6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969770};
    public static final int[] IDS_F6 = {16842960, 2130968648, 2130968893, 2130968894, 2130968992, 2130969198, 2130969379, 2130969428, 2130969579, 2130969771, 2130969773};
    public static final int[] IDS_G6 = {2130968897, 2130969488, 2130969489, 2130969490, 2130969491};
    public static final int[] IDS_H6 = {16842752, 16842970, 2130969414, 2130969417, 2130969717};
    public static final int[] IDS_I6 = {16842964, 2130968658, 2130968659};
    public static final int[] IDS_J6 = {16842948};
    /**
     * The arrays are built by their initializers in textual order during class initialization,
     * from IDS_a down to this one, and all of them exist before the static block below sets any
     * ID_ field.
     */
    public static final int[] IDS_K6 = {16842960, 16842994, 16842995};

    static {
        // The assignments fall into runs that count up by one from 0 or another small start, and
        // runs overlap in value, which is why so many fields share numbers. This first run gives
        // ID_x, ID_y, ID_z and ID_A through ID_N the values 0 to 16, one apiece, with no gaps.
        ID_x = 0;
        ID_y = 1;
        ID_z = 2;
        ID_A = 3;
        ID_B = 4;
        ID_C = 5;
        ID_D = 6;
        ID_E = 7;
        ID_F = 8;
        ID_G = 9;
        ID_H = 10;
        ID_I = 11;
        ID_J = 12;
        ID_K = 13;
        ID_L = 14;
        ID_M = 15;
        ID_N = 16;
        // ID_O2 and ID_O3 are set apart from their runs but still fit them: ID_O2 = 2 falls
        // between ID_N2 = 1 and ID_P2 = 3, and ID_O3 = 9 between ID_N3 = 8 and ID_P3 = 10.
        ID_O2 = 2;
        ID_O3 = 9;
        // ID_P0 and ID_Q0 form a pair of their own holding 0 and 1, the same values as ID_x and
        // ID_y.
        ID_P0 = 0;
        ID_Q0 = 1;
        // A second long run: ID_R = 0 and ID_S = 1, then ID_T jumps to 3, so no field in this run
        // holds 2; from ID_T the values rise by one per field through ID_B0 = 37.
        ID_R = 0;
        ID_S = 1;
        ID_T = 3;
        ID_U = 4;
        ID_V = 5;
        ID_W = 6;
        ID_X = 7;
        ID_Y = 8;
        ID_Z = 9;
        ID_a0 = 10;
        ID_b0 = 11;
        ID_c0 = 12;
        ID_d0 = 13;
        ID_e0 = 14;
        ID_f0 = 15;
        ID_g0 = 16;
        ID_h0 = 17;
        ID_i0 = 18;
        ID_j0 = 19;
        ID_k0 = 20;
        ID_l0 = 21;
        ID_m0 = 22;
        ID_n0 = 23;
        ID_o0 = 24;
        ID_p0 = 25;
        ID_q0 = 26;
        ID_r0 = 27;
        ID_s0 = 28;
        ID_t0 = 29;
        ID_u0 = 30;
        ID_v0 = 31;
        ID_w0 = 32;
        ID_x0 = 33;
        ID_y0 = 34;
        ID_z0 = 35;
        ID_A0 = 36;
        ID_B0 = 37;
        // The run skips 38: ID_B0 is 37 and ID_C0 is 39, then ID_D0 and ID_E0 carry on to 40 and
        // 41, the run's top value.
        ID_C0 = 39;
        ID_D0 = 40;
        ID_E0 = 41;
        // ID_A1 gets 16, the same value as ID_N and ID_g0, and ID_C1 gets 0.
        ID_A1 = 16;
        ID_C1 = 0;
        // ID_D2 through ID_K2, interleaved below with other suffixes, run 1 to 4 for ID_D2 to
        // ID_G2 and then 6 to 9 for ID_H2 to ID_K2, so 5 is skipped in that sequence.
        ID_D2 = 1;
        ID_E1 = 0;
        ID_E2 = 2;
        // ID_E4 through ID_L4 count 0 to 7 in letter order, one value per field.
        ID_E4 = 0;
        ID_F1 = 1;
        ID_F2 = 3;
        // ID_F3 through ID_Z3 form one unbroken run of 21 fields, 0 for ID_F3 rising by one per
        // letter to 20 for ID_Z3, which is why ID_L3 is 6 and ID_W3 is 17.
        ID_F3 = 0;
        ID_F4 = 1;
        // ID_G0 through ID_M0 give 0 to 6; ID_S0, ID_T0 and ID_U0 later restart at 0.
        ID_G0 = 0;
        ID_G2 = 4;
        ID_G3 = 1;
        ID_G4 = 2;
        ID_H0 = 1;
        ID_H2 = 6;
        ID_H3 = 2;
        ID_H4 = 3;
        ID_I0 = 2;
        ID_I2 = 7;
        ID_I3 = 3;
        ID_I4 = 4;
        ID_J0 = 3;
        // ID_J1, ID_K1 and ID_L1 form a three-field run of 0, 1 and 2, separate from the lowercase
        // ID_j1 and ID_k1 pair and from the run that starts again at ID_m1 = 0.
        ID_J1 = 0;
        ID_J2 = 8;
        ID_J3 = 4;
        ID_J4 = 5;
        ID_K0 = 4;
        ID_K1 = 1;
        ID_K2 = 9;
        ID_K3 = 5;
        ID_K4 = 6;
        ID_L0 = 5;
        ID_L1 = 2;
        ID_L3 = 6;
        ID_L4 = 7;
        ID_M0 = 6;
        // ID_M2 = 0 restarts a count that climbs to 9 at ID_V2, while ID_D2 through ID_K2 already
        // cover 1 to 9; so, for example, ID_E2 and ID_O2 both hold 2.
        ID_M2 = 0;
        ID_M3 = 7;
        ID_N2 = 1;
        ID_N3 = 8;
        ID_P2 = 3;
        ID_P3 = 10;
        ID_Q2 = 4;
        ID_Q3 = 11;
        ID_R2 = 5;
        ID_R3 = 12;
        // ID_S0, ID_T0 and ID_U0 are 0, 1 and 2, independent of ID_G0 through ID_M0.
        ID_S0 = 0;
        ID_S2 = 6;
        ID_S3 = 13;
        ID_T0 = 1;
        ID_T2 = 7;
        ID_T3 = 14;
        // ID_T4 = 0 stands alone; it shares 0 with ID_E4 and ID_X4.
        ID_T4 = 0;
        ID_U0 = 2;
        ID_U2 = 8;
        ID_U3 = 15;
        ID_V2 = 9;
        ID_V3 = 16;
        ID_W3 = 17;
        ID_X3 = 18;
        // ID_X4, ID_Y4 and ID_Z4 get 0, 1 and 2, while ID_Y2 and ID_Z2 beside them take 0 and 1.
        ID_X4 = 0;
        ID_Y2 = 0;
        ID_Y3 = 19;
        ID_Y4 = 1;
        ID_Z2 = 1;
        ID_Z3 = 20;
        ID_Z4 = 2;
        // Lowercase names use short runs of their own: ID_b3 and ID_c3 give 0 and 1, ID_e3 and
        // ID_f3 give 0 and 1, ID_h3 to ID_j3 give 0 to 2.
        ID_b3 = 0;
        ID_c3 = 1;
        ID_d2 = 0;
        ID_e3 = 0;
        // ID_f2 through ID_v2 rise from 0 to 16 in letter order; after ID_v2 = 16 the values jump
        // to 19 and 20 for ID_w2 and ID_x2, so 17 and 18 are left out of this run.
        ID_f2 = 0;
        ID_f3 = 1;
        ID_g2 = 1;
        ID_g4 = 0;
        ID_h2 = 2;
        ID_h3 = 0;
        ID_i2 = 3;
        ID_i3 = 1;
        // ID_j1 and ID_k1 are 0 and 1; ID_m1 restarts at 0 and the run counts up to ID_y1 = 12
        // before ID_z1 jumps to 15, leaving 13 and 14 unused there.
        ID_j1 = 0;
        ID_j2 = 4;
        ID_j3 = 2;
        ID_k1 = 1;
        ID_k2 = 5;
        ID_l2 = 6;
        ID_l3 = 0;
        ID_l4 = 0;
        ID_m1 = 0;
        ID_m2 = 7;
        ID_m3 = 1;
        ID_n1 = 1;
        ID_n2 = 8;
        ID_n3 = 2;
        ID_n4 = 0;
        ID_o1 = 2;
        ID_o2 = 9;
        ID_p1 = 3;
        ID_p2 = 10;
        ID_q1 = 4;
        ID_q2 = 11;
        // ID_q3, ID_r3 and ID_s3 give 0, 1 and 2 in step with ID_q4, ID_r4 and ID_s4, but the
        // suffix-4 run continues through ID_z4 = 9 while the suffix-3 run stops at ID_s3.
        ID_q3 = 0;
        ID_q4 = 0;
        ID_r1 = 5;
        ID_r2 = 12;
        ID_r3 = 1;
        ID_r4 = 1;
        ID_s1 = 6;
        ID_s2 = 13;
        ID_s3 = 2;
        ID_s4 = 2;
        ID_t1 = 7;
        ID_t2 = 14;
        ID_t4 = 3;
        ID_u1 = 8;
        ID_u2 = 15;
        ID_u4 = 4;
        ID_v1 = 9;
        ID_v2 = 16;
        ID_v4 = 5;
        ID_w1 = 10;
        ID_w2 = 19;
        ID_w4 = 6;
        ID_x1 = 11;
        ID_x2 = 20;
        ID_x4 = 7;
        ID_y1 = 12;
        ID_y4 = 8;
        // ID_z2 = 0 is a lone value, separate from the ID_f2 run that ended at ID_x2 = 20.
        ID_z1 = 15;
        ID_z2 = 0;
        ID_z4 = 9;
        // ID_A2 and ID_B2 hold 1 and 2, and so do ID_A6 and ID_B6 just below.
        ID_A2 = 1;
        // ID_A5 = 13 opens the longest unbroken run here: ID_A5 to ID_Z5 take 13 to 38, and
        // lowercase fields with suffix 6 continue it from ID_a6 = 39 to ID_p6 = 54.
        ID_A5 = 13;
        ID_A6 = 1;
        ID_B2 = 2;
        ID_B5 = 14;
        ID_B6 = 2;
        ID_C5 = 15;
        ID_D5 = 16;
        ID_E5 = 17;
        ID_F5 = 18;
        ID_G5 = 19;
        ID_H5 = 20;
        ID_I5 = 21;
        ID_J5 = 22;
        ID_K5 = 23;
        ID_L5 = 24;
        ID_M5 = 25;
        ID_N5 = 26;
        ID_O5 = 27;
        ID_P5 = 28;
        ID_Q5 = 29;
        ID_R5 = 30;
        ID_S5 = 31;
        ID_T5 = 32;
        ID_U5 = 33;
        ID_V5 = 34;
        ID_W5 = 35;
        ID_X5 = 36;
        ID_Y5 = 37;
        ID_Z5 = 38;
        // Interleaved with that run, ID_a5 through ID_h5 take 3 to 10, so ID_a5 = 3 while ID_a6 =
        // 39; the two suffixes keep separate counts.
        ID_a5 = 3;
        ID_a6 = 39;
        ID_b5 = 4;
        ID_b6 = 40;
        ID_c5 = 5;
        ID_c6 = 41;
        ID_d5 = 6;
        ID_d6 = 42;
        ID_e5 = 7;
        ID_e6 = 43;
        ID_f5 = 8;
        ID_f6 = 44;
        ID_g5 = 9;
        ID_g6 = 45;
        ID_h5 = 10;
        ID_h6 = 46;
        // ID_i5 = 12 and ID_j5 = 14 skip 11 and 13, and no ID_k5 is declared, so this short count
        // ends at ID_j5.
        ID_i5 = 12;
        ID_i6 = 47;
        ID_j5 = 14;
        ID_j6 = 48;
        ID_k6 = 49;
        // ID_l5 and ID_n5 both hold 0; ID_n5 begins a fresh run that rises by one through ID_z5 =
        // 12.
        ID_l5 = 0;
        ID_l6 = 50;
        ID_m6 = 51;
        ID_n5 = 0;
        ID_n6 = 52;
        ID_o5 = 1;
        ID_o6 = 53;
        ID_p5 = 2;
        ID_p6 = 54;
        ID_q5 = 3;
        // ID_q6 is 57 rather than 55, so no suffix-6 field holds 55 or 56; from here ID_r6 to
        // ID_x6 continue by one to 64, the largest value assigned in this block.
        ID_q6 = 57;
        ID_r5 = 4;
        ID_r6 = 58;
        ID_s5 = 5;
        ID_s6 = 59;
        ID_t5 = 6;
        ID_t6 = 60;
        ID_u5 = 7;
        ID_u6 = 61;
        ID_v5 = 8;
        ID_v6 = 62;
        ID_w5 = 9;
        ID_w6 = 63;
        ID_x5 = 10;
        ID_x6 = 64;
        ID_y5 = 11;
        ID_z5 = 12;
        // ID_z6 = 0 does not extend the suffix-6 run that ended at ID_x6 = 64. Once this block
        // completes, every ID_ field keeps its value for the life of the class.
        ID_z6 = 0;
    }
}
