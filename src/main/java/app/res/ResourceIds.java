/*
 * Holds a fixed table of integers that other code reads: scalar index fields with small values,
 * then integer arrays that each hold a set of large values. No method computes or changes
 * anything, so all behaviour lives in the code that reads these members. Every value is assigned
 * by the static initializer when the class is first used, and no other call order is needed. None
 * of the fields is final, so the compiler does not inline them into callers. Each read fetches the
 * current value, and any reassignment or array element write is seen by every later reader.
 */
package app.res;

/**
 * The class is abstract and declares no abstract methods and no instance members. No object of it
 * is ever needed: each member is reached through the class name, and `new ResourceIds()` is
 * rejected at compile time.
 */
public abstract class ResourceIds {
    /**
     * The index fields run from 0 up to 74 and never go below zero. Many fields share a value:
     * index_A, index_T and index_j are all 8. A value therefore cannot be mapped back to a single
     * field, and code must not use these values as unique keys.
     */
    public static int index_A = 8;
    /**
     * The upper-case fields ending in 0 rise by one from index_A0 = 15 to index_W0 = 37. The run
     * then skips 38, so index_X0 is 39 and index_Z0 is 41.
     */
    public static int index_A0 = 15;
    /**
     * The fields ending in 2 form one rising run. It starts at index_S2 = 0 and goes through
     * index_X2 = 5, then continues with index_A2 = 6 up to index_N2 = 19. The value 20 is skipped,
     * so index_O2 is 21 and index_Q2 is 23.
     */
    public static int index_A2 = 6;
    /**
     * For the upper-case fields ending in 3, index_A3 through index_G3 count 1 to 7. index_H3 then
     * jumps to 11. A second run goes from index_K3 = 0 to index_T3 = 10 and leaves out 5, because
     * index_O3 is 4 and index_P3 is 6.
     */
    public static int index_A3 = 1;
    public static int index_A4 = 4;
    public static int index_A5 = 9;
    /**
     * The fields ending in 6 make an unbroken count across letter cases. index_f6 = 1 rises to
     * index_z6 = 21, and index_A6 = 22 continues up to index_Z6 = 47. After that, index_a7 takes
     * up the count at 48. index_c6 and index_e6 both hold 0.
     */
    public static int index_A6 = 22;
    public static int index_A7 = 0;
    public static int index_B = 9;
    public static int index_B0 = 16;
    /**
     * index_B1 and index_C1 hold 0 and 1. A separate run starts again at index_E1 = 0 and climbs
     * one per letter to index_Q1 = 12. It then jumps to index_R1 = 15 and index_S1 = 16, so 13 and
     * 14 are not used in this group.
     */
    public static int index_B1 = 0;
    public static int index_B2 = 7;
    public static int index_B3 = 2;
    public static int index_B6 = 23;
    public static int index_B7 = 1;
    public static int index_C = 10;
    public static int index_C0 = 17;
    public static int index_C1 = 1;
    public static int index_C2 = 8;
    public static int index_C3 = 3;
    public static int index_C6 = 24;
    public static int index_C7 = 2;
    public static int index_D = 11;
    public static int index_D0 = 18;
    public static int index_D2 = 9;
    public static int index_D3 = 4;
    public static int index_D5 = 2;
    public static int index_D6 = 25;
    public static int index_E = 12;
    public static int index_E0 = 19;
    public static int index_E1 = 0;
    public static int index_E2 = 10;
    public static int index_E3 = 5;
    public static int index_E5 = 3;
    public static int index_E6 = 26;
    public static int index_F = 13;
    public static int index_F0 = 20;
    public static int index_F1 = 1;
    public static int index_F2 = 11;
    public static int index_F3 = 6;
    public static int index_F5 = 4;
    public static int index_F6 = 27;
    public static int index_G = 14;
    public static int index_G0 = 21;
    public static int index_G1 = 2;
    public static int index_G2 = 12;
    public static int index_G3 = 7;
    public static int index_G4 = 0;
    public static int index_G5 = 5;
    public static int index_G6 = 28;
    public static int index_H = 15;
    public static int index_H0 = 22;
    public static int index_H1 = 3;
    public static int index_H2 = 13;
    public static int index_H3 = 11;
    public static int index_H5 = 6;
    public static int index_H6 = 29;
    public static int index_I = 16;
    public static int index_I0 = 23;
    public static int index_I1 = 4;
    public static int index_I2 = 14;
    public static int index_I3 = 12;
    public static int index_I6 = 30;
    public static int index_J0 = 24;
    public static int index_J1 = 5;
    public static int index_J2 = 15;
    public static int index_J6 = 31;
    public static int index_K0 = 25;
    public static int index_K1 = 6;
    public static int index_K2 = 16;
    /**
     * index_K3 and index_K4 both hold 0, and index_G4 is 0 as well. Code that tells these fields
     * apart by value alone cannot distinguish them.
     */
    public static int index_K3 = 0;
    public static int index_K4 = 0;
    public static int index_K6 = 32;
    /**
     * The single upper-case letters from index_L through index_Z count 0 to 14. index_A through
     * index_I count 8 to 16, so the two ranges overlap. For example, index_A and index_T are both
     * 8, and index_I equals index_a0 at 16.
     */
    public static int index_L = 0;
    public static int index_L0 = 26;
    public static int index_L1 = 7;
    public static int index_L2 = 17;
    public static int index_L3 = 1;
    public static int index_L5 = 0;
    public static int index_L6 = 33;
    public static int index_M = 1;
    public static int index_M0 = 27;
    public static int index_M1 = 8;
    public static int index_M2 = 18;
    public static int index_M3 = 2;
    /**
     * The upper-case fields ending in 4 from index_M4 to index_Z4 rise by one, from 0 to 13.
     * index_A4 (4) and index_Q4 (4) share a value, as do index_G4, index_K4 and index_M4 (0).
     */
    public static int index_M4 = 0;
    public static int index_M5 = 1;
    public static int index_M6 = 34;
    public static int index_N = 2;
    public static int index_N0 = 28;
    public static int index_N1 = 9;
    public static int index_N2 = 19;
    public static int index_N3 = 3;
    public static int index_N4 = 1;
    public static int index_N5 = 2;
    public static int index_N6 = 35;
    public static int index_O = 3;
    public static int index_O0 = 29;
    public static int index_O1 = 10;
    public static int index_O2 = 21;
    public static int index_O3 = 4;
    public static int index_O4 = 2;
    public static int index_O5 = 3;
    public static int index_O6 = 36;
    public static int index_P = 4;
    public static int index_P0 = 30;
    public static int index_P1 = 11;
    public static int index_P2 = 22;
    public static int index_P3 = 6;
    public static int index_P4 = 3;
    public static int index_P5 = 4;
    public static int index_P6 = 37;
    public static int index_Q = 5;
    public static int index_Q0 = 31;
    public static int index_Q1 = 12;
    public static int index_Q2 = 23;
    public static int index_Q3 = 7;
    public static int index_Q4 = 4;
    public static int index_Q5 = 5;
    public static int index_Q6 = 38;
    public static int index_R = 6;
    public static int index_R0 = 32;
    public static int index_R1 = 15;
    public static int index_R3 = 8;
    public static int index_R4 = 5;
    public static int index_R5 = 6;
    public static int index_R6 = 39;
    public static int index_S = 7;
    public static int index_S0 = 33;
    public static int index_S1 = 16;
    public static int index_S2 = 0;
    public static int index_S3 = 9;
    public static int index_S4 = 6;
    public static int index_S5 = 7;
    public static int index_S6 = 40;
    public static int index_T = 8;
    public static int index_T0 = 34;
    public static int index_T2 = 1;
    public static int index_T3 = 10;
    public static int index_T4 = 7;
    public static int index_T5 = 8;
    public static int index_T6 = 41;
    public static int index_U = 9;
    public static int index_U0 = 35;
    public static int index_U1 = 0;
    public static int index_U2 = 2;
    public static int index_U4 = 8;
    public static int index_U5 = 9;
    public static int index_U6 = 42;
    public static int index_V = 10;
    public static int index_V0 = 36;
    public static int index_V2 = 3;
    public static int index_V4 = 9;
    public static int index_V6 = 43;
    public static int index_W = 11;
    public static int index_W0 = 37;
    public static int index_W2 = 4;
    public static int index_W3 = 0;
    public static int index_W4 = 10;
    public static int index_W5 = 0;
    public static int index_W6 = 44;
    public static int index_X = 12;
    public static int index_X0 = 39;
    public static int index_X1 = 0;
    public static int index_X2 = 5;
    public static int index_X3 = 1;
    public static int index_X4 = 11;
    public static int index_X6 = 45;
    public static int index_Y = 13;
    public static int index_Y0 = 40;
    public static int index_Y1 = 1;
    public static int index_Y3 = 2;
    public static int index_Y4 = 12;
    public static int index_Y5 = 0;
    public static int index_Y6 = 46;
    public static int index_Z = 14;
    public static int index_Z0 = 41;
    public static int index_Z2 = 0;
    public static int index_Z3 = 3;
    public static int index_Z4 = 13;
    public static int index_Z6 = 47;
    /**
     * The lower-case fields ending in 0 repeat the upper-case values for the first eight letters.
     * index_a0 through index_h0 equal index_A0 through index_H0 (15 to 22). index_i0 is then 24,
     * while index_I0 is 23.
     */
    public static int index_a0 = 15;
    public static int index_a2 = 0;
    public static int index_a3 = 2;
    public static int index_a5 = 14;
    /**
     * The lower-case fields ending in 7 carry on the count that the 6 group ends at 47. They run
     * from index_a7 = 48 by one per letter up to index_o7 = 62.
     */
    public static int index_a7 = 48;
    public static int index_b = 0;
    public static int index_b0 = 16;
    public static int index_b1 = 0;
    public static int index_b2 = 1;
    public static int index_b3 = 4;
    public static int index_b4 = 0;
    public static int index_b5 = 15;
    public static int index_b7 = 49;
    public static int index_c = 1;
    public static int index_c0 = 17;
    public static int index_c1 = 1;
    public static int index_c2 = 2;
    public static int index_c3 = 7;
    public static int index_c4 = 1;
    public static int index_c5 = 16;
    public static int index_c6 = 0;
    public static int index_c7 = 50;
    public static int index_d = 2;
    public static int index_d0 = 18;
    public static int index_d1 = 2;
    public static int index_d7 = 51;
    public static int index_e = 3;
    public static int index_e0 = 19;
    public static int index_e1 = 3;
    public static int index_e2 = 4;
    public static int index_e3 = 1;
    public static int index_e4 = 0;
    public static int index_e5 = 0;
    public static int index_e6 = 0;
    public static int index_e7 = 52;
    public static int index_f = 4;
    public static int index_f0 = 20;
    public static int index_f1 = 4;
    public static int index_f2 = 5;
    public static int index_f3 = 2;
    public static int index_f4 = 1;
    public static int index_f5 = 3;
    public static int index_f6 = 1;
    public static int index_f7 = 53;
    public static int index_g = 5;
    public static int index_g0 = 21;
    public static int index_g1 = 5;
    public static int index_g2 = 6;
    public static int index_g3 = 3;
    public static int index_g5 = 4;
    public static int index_g6 = 2;
    public static int index_g7 = 54;
    public static int index_h = 6;
    public static int index_h0 = 22;
    public static int index_h1 = 6;
    public static int index_h3 = 4;
    public static int index_h4 = 0;
    public static int index_h5 = 7;
    public static int index_h6 = 3;
    public static int index_h7 = 55;
    public static int index_i = 7;
    public static int index_i0 = 24;
    public static int index_i3 = 5;
    public static int index_i4 = 1;
    public static int index_i5 = 8;
    public static int index_i6 = 4;
    public static int index_i7 = 56;
    public static int index_j = 8;
    public static int index_j3 = 7;
    public static int index_j5 = 9;
    public static int index_j6 = 5;
    public static int index_j7 = 57;
    public static int index_k0 = 0;
    public static int index_k1 = 0;
    public static int index_k3 = 8;
    public static int index_k5 = 10;
    public static int index_k6 = 6;
    public static int index_k7 = 58;
    public static int index_l1 = 1;
    public static int index_l3 = 9;
    public static int index_l4 = 0;
    public static int index_l5 = 11;
    public static int index_l6 = 7;
    public static int index_l7 = 59;
    /**
     * index_m, index_m0 and index_m2 are all 0, while index_m5 is 16. The suffix alone does not
     * order the values, so each one must be read from its own field.
     */
    public static int index_m = 0;
    public static int index_m0 = 0;
    public static int index_m2 = 0;
    public static int index_m3 = 10;
    public static int index_m4 = 1;
    public static int index_m5 = 16;
    public static int index_m6 = 8;
    public static int index_m7 = 60;
    public static int index_n = 1;
    public static int index_n0 = 1;
    public static int index_n1 = 0;
    public static int index_n2 = 1;
    public static int index_n4 = 2;
    public static int index_n5 = 17;
    public static int index_n6 = 9;
    public static int index_n7 = 61;
    public static int index_o = 2;
    public static int index_o0 = 3;
    public static int index_o1 = 1;
    public static int index_o2 = 2;
    public static int index_o3 = 0;
    public static int index_o4 = 3;
    public static int index_o5 = 24;
    public static int index_o6 = 10;
    public static int index_o7 = 62;
    public static int index_p0 = 4;
    public static int index_p1 = 2;
    public static int index_p2 = 3;
    public static int index_p3 = 1;
    public static int index_p4 = 4;
    public static int index_p5 = 27;
    public static int index_p6 = 11;
    /**
     * index_p7 jumps from index_o7 = 62 to 65, so 63 and 64 are not used in this group. The run
     * then goes on by one to index_y7 = 74, the largest index value in the class.
     */
    public static int index_p7 = 65;
    public static int index_q0 = 5;
    public static int index_q2 = 4;
    public static int index_q3 = 2;
    public static int index_q6 = 12;
    public static int index_q7 = 66;
    public static int index_r0 = 6;
    public static int index_r2 = 5;
    public static int index_r3 = 3;
    public static int index_r4 = 0;
    public static int index_r5 = 0;
    public static int index_r6 = 13;
    public static int index_r7 = 67;
    /**
     * The single lower-case letters from index_s to index_z count 0 to 7. index_m to index_o count
     * 0 to 2 and index_b to index_j count 0 to 8, so small values recur many times across the
     * table.
     */
    public static int index_s = 0;
    public static int index_s0 = 7;
    public static int index_s2 = 6;
    public static int index_s3 = 4;
    public static int index_s4 = 1;
    public static int index_s5 = 1;
    public static int index_s6 = 14;
    public static int index_s7 = 68;
    public static int index_t = 1;
    public static int index_t0 = 8;
    public static int index_t3 = 5;
    public static int index_t4 = 2;
    public static int index_t5 = 2;
    public static int index_t6 = 15;
    public static int index_t7 = 69;
    public static int index_u = 2;
    public static int index_u0 = 9;
    public static int index_u1 = 0;
    public static int index_u2 = 0;
    public static int index_u3 = 6;
    public static int index_u5 = 3;
    public static int index_u6 = 16;
    public static int index_u7 = 70;
    public static int index_v = 3;
    public static int index_v0 = 10;
    public static int index_v1 = 2;
    public static int index_v2 = 1;
    public static int index_v3 = 7;
    public static int index_v5 = 4;
    public static int index_v6 = 17;
    public static int index_v7 = 71;
    public static int index_w = 4;
    public static int index_w0 = 11;
    public static int index_w1 = 3;
    public static int index_w2 = 2;
    public static int index_w3 = 8;
    public static int index_w4 = 0;
    public static int index_w5 = 5;
    public static int index_w6 = 18;
    public static int index_w7 = 72;
    public static int index_x = 5;
    public static int index_x0 = 12;
    public static int index_x1 = 4;
    public static int index_x2 = 3;
    public static int index_x3 = 9;
    public static int index_x4 = 1;
    public static int index_x5 = 6;
    public static int index_x6 = 19;
    public static int index_x7 = 73;
    public static int index_y = 6;
    public static int index_y0 = 13;
    public static int index_y1 = 5;
    public static int index_y2 = 4;
    public static int index_y4 = 2;
    public static int index_y5 = 7;
    public static int index_y6 = 20;
    public static int index_y7 = 74;
    public static int index_z = 7;
    public static int index_z0 = 14;
    public static int index_z1 = 6;
    public static int index_z2 = 5;
    public static int index_z3 = 0;
    public static int index_z4 = 3;
    public static int index_z5 = 8;
    /**
     * index_z6 = 21 is the last index field. The next value, 22, is held by index_A6, which ties
     * the lower-case and upper-case 6 groups into one sequence.
     */
    public static int index_z6 = 21;

    /**
     * Every array below lists its values in strictly ascending order, with no repeats inside an
     * array. Values from about 16.8 million always come before values from about 2.13 billion. The
     * largest, 2130970194 in attrs_d3, is still below Integer.MAX_VALUE (2147483647), so every
     * entry is a positive int. Array elements stay writable even though the reference is static.
     */
    public static int[] attrs_a = new int[]{16842964, 16843919, 16844096, 2130969071, 2130969106, 2130969416, 2130969417, 2130969418, 2130969905};
    /**
     * Four values in two adjacent pairs (…896/…897 and …901/…902). Only positions 0 to 3 are
     * valid, so an index field such as index_F = 13 would be out of bounds here.
     */
    public static int[] attrs_k = new int[]{2130969896, 2130969897, 2130969901, 2130969902};
    public static int[] attrs_l = new int[]{2130969412, 2130969413, 2130969414};
    public static int[] attrs_p = new int[]{2130968645, 2130968657, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130969252, 2130969253, 2130969339, 2130969524, 2130969528, 2130969615, 2130969617, 2130970155, 2130970156};
    public static int[] attrs_q = new int[]{16843065, 2130969237, 2130969277, 2130969280, 2130969285, 2130969540, 2130969841, 2130969843, 2130970114, 2130970117, 2130970134, 2130970165, 2130970171, 2130970173, 2130970174, 2130970175};
    /**
     * A value's position depends on its array. 2130969071 sits at position 2 here, after
     * 2130968619 and 2130968665, but at position 3 in attrs_a, after three smaller values. The
     * same number therefore needs a different index in each array.
     */
    public static int[] attrs_r = new int[]{2130968619, 2130968665, 2130969071, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969241, 2130969534, 2130969606, 2130969656, 2130969658, 2130969659, 2130969786};
    public static int[] attrs_J = new int[]{16843072, 2130968926, 2130969301, 2130969816, 2130969827};
    /**
     * This array and attrs_C5 begin with the same five values, 16843039, 16843040, 16843840,
     * 2130968665 and 2130968691, and then diverge. A position past 4 means something different in
     * each.
     */
    public static int[] attrs_K = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130968701, 2130969212, 2130969462, 2130969463, 2130969464, 2130969656, 2130969658, 2130969659, 2130969663, 2130969816, 2130969827, 2130969840};
    public static int[] attrs_j0 = new int[]{2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762};
    public static int[] attrs_l0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968773, 2130968774, 2130968778, 2130968779, 2130968782, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968797, 2130968798, 2130968799, 2130968801, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130969090, 2130969238, 2130969256, 2130969262, 2130969789, 2130969816, 2130969827, 2130969846, 2130970034, 2130970049};
    public static int[] attrs_a1 = new int[]{2130968772, 2130968793, 2130968794, 2130968795, 2130969813, 2130969859, 2130969861};
    public static int[] attrs_i1 = new int[]{2130969276, 2130969279, 2130969281, 2130969283, 2130969284};
    public static int[] attrs_j1 = new int[]{2130968819, 2130968822};
    public static int[] attrs_m1 = new int[]{2130968820, 2130969496, 2130969814};
    public static int[] attrs_q1 = new int[]{2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968967, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969139, 2130969206, 2130969527, 2130969797, 2130969799, 2130969906, 2130969917, 2130969919, 2130970084, 2130970086, 2130970087, 2130970094, 2130970095, 2130970098, 2130970101};
    public static int[] attrs_r1 = new int[]{2130969350, 2130969351};
    public static int[] attrs_s1 = new int[]{2130968665, 2130969656, 2130969663};
    public static int[] attrs_t1 = new int[]{2130968834, 2130969071, 2130969129, 2130969130, 2130969238, 2130969846, 2130969851};
    /**
     * Two adjacent values. attrs_T1 holds only the first of them, 2130968689, so position 1 is
     * valid here but throws ArrayIndexOutOfBoundsException on attrs_T1.
     */
    public static int[] attrs_A1 = new int[]{2130968689, 2130968690};
    public static int[] attrs_D1 = new int[]{16842766, 2130968665, 2130968666, 2130968705, 2130969071, 2130969090, 2130969147, 2130969148, 2130969238, 2130969254, 2130969526, 2130969762, 2130969789, 2130969816, 2130969827, 2130969846, 2130970150};
    /**
     * Single-entry array: position 0 is its only valid index. attrs_F4, attrs_I4, attrs_J4,
     * attrs_V5, attrs_X5 and attrs_b6 have the same shape.
     */
    public static int[] attrs_T1 = new int[]{2130968689};
    public static int[] attrs_V1 = new int[]{2130968665, 2130969460, 2130969462, 2130969463, 2130969464};
    public static int[] attrs_W1 = new int[]{2130969249, 2130969421};
    public static int[] attrs_Z1 = new int[]{16843017, 16843264, 2130969208};
    public static int[] attrs_d2 = new int[]{2130969460, 2130969462, 2130969463, 2130969464, 2130969656, 2130969658, 2130969659, 2130969661, 2130969663};
    public static int[] attrs_h2 = new int[]{2130969275, 2130969282, 2130970130, 2130970132, 2130970133};
    public static int[] attrs_i2 = new int[]{2130968934, 2130968935, 2130968950, 2130969280, 2130969284};
    public static int[] attrs_j2 = new int[]{2130968658, 2130968659, 2130968660, 2130968661, 2130968665};
    public static int[] attrs_k2 = new int[]{2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470};
    public static int[] attrs_l2 = new int[]{16843296, 16843916, 2130969060, 2130969854, 2130969855, 2130969856, 2130969857};
    public static int[] attrs_t2 = new int[]{16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968977, 2130969071, 2130969255, 2130969257, 2130969259, 2130969260, 2130969263, 2130969264, 2130969625, 2130969789, 2130969816, 2130969827, 2130969908, 2130969909, 2130970100};
    /**
     * attrs_R2 and attrs_Y2 both start with 16842766 and 16843027 and both contain 2130969289,
     * 2130969816 and 2130969827. Their third entries differ (2130968739 versus 2130968771), so the
     * later positions do not line up.
     */
    public static int[] attrs_R2 = new int[]{16842766, 16843027, 2130968739, 2130969289, 2130969816, 2130969827};
    public static int[] attrs_Y2 = new int[]{16842766, 16843027, 2130968771, 2130969289, 2130969813, 2130969816, 2130969827, 2130969861};
    public static int[] attrs_d3 = new int[]{16843277, 2130968665, 2130969009, 2130969010, 2130969011, 2130969012, 2130969613, 2130969773, 2130970192, 2130970193, 2130970194};
    public static int[] attrs_n3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969298, 2130969312, 2130969313, 2130969320, 2130969321, 2130969326};
    public static int[] attrs_y3 = new int[]{16843237, 2130968747, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130969789, 2130969816, 2130969827, 2130969898, 2130969908, 2130969909};
    public static int[] attrs_J3 = new int[]{16843015, 2130968731, 2130968733, 2130968735, 2130968736, 2130968742, 2130968763, 2130968780, 2130969094, 2130969101, 2130970152};
    public static int[] attrs_U3 = new int[]{2130969899, 2130969900};
    public static int[] attrs_V3 = new int[]{2130969035, 2130969037, 2130969038, 2130969040, 2130969341};
    /**
     * Both entries also appear in attrs_J3, at positions 5 and 10. attrs_X5 holds only 2130970152,
     * which is the last entry of attrs_J3 as well.
     */
    public static int[] attrs_a4 = new int[]{2130968742, 2130970152};
    /**
     * The pair 2130969816, 2130969827 appears next to each other in many arrays, such as attrs_l0,
     * attrs_D1, attrs_t2, attrs_D4 and attrs_d6. attrs_B4 holds only 2130969816, as its last
     * entry.
     */
    public static int[] attrs_d4 = new int[]{2130969816, 2130969827};
    public static int[] attrs_g4 = new int[]{2130969005, 2130969907};
    public static int[] attrs_j4 = new int[]{2130970059, 2130970060, 2130970061, 2130970062, 2130970119, 2130970120, 2130970121};
    public static int[] attrs_k4 = new int[]{16843958, 16844144, 16844159, 2130969204, 2130969420};
    /**
     * Three entries. The last two, 16844159 and 2130969420, are also the third and fifth entries
     * of attrs_k4. The first, 16842804, is not in attrs_k4.
     */
    public static int[] attrs_q4 = new int[]{16842804, 16844159, 2130969420};
    public static int[] attrs_u4 = new int[]{2130968665, 2130968821, 2130969330};
    public static int[] attrs_v4 = new int[]{2130969440, 2130969442, 2130969606, 2130969918, 2130970085};
    public static int[] attrs_B4 = new int[]{16843093, 16843097, 16843173, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969114, 2130969128, 2130969461, 2130969816};
    public static int[] attrs_C4 = new int[]{2130968615, 2130968665, 2130969071, 2130969250, 2130969251, 2130969258, 2130969296, 2130969297, 2130969299, 2130969302, 2130969304, 2130969305, 2130969309, 2130969310, 2130969311, 2130969323, 2130969324, 2130969325, 2130969326, 2130969334, 2130969335, 2130969338, 2130969531, 2130969533};
    public static int[] attrs_D4 = new int[]{2130968833, 2130968959, 2130969106, 2130969113, 2130969115, 2130969116, 2130969230, 2130969231, 2130969307, 2130969319, 2130969535, 2130969656, 2130969661, 2130969663, 2130969800, 2130969816, 2130969827, 2130969915};
    public static int[] attrs_E4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968708, 2130969037, 2130969038, 2130969058, 2130969071, 2130969087, 2130969230, 2130969297, 2130969300, 2130969303, 2130969304, 2130969305, 2130969306, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969322, 2130969324, 2130969326, 2130969327, 2130969533, 2130969816, 2130969827, 2130969893, 2130969911, 2130969912, 2130969913, 2130969914, 2130970109};
    public static int[] attrs_F4 = new int[]{2130969496};
    public static int[] attrs_H4 = new int[]{2130969541, 2130970154};
    public static int[] attrs_I4 = new int[]{2130969290};
    public static int[] attrs_J4 = new int[]{2130968697};
    public static int[] attrs_L4 = new int[]{16842804, 16843039, 16843087, 16843088, 2130968665, 2130969014, 2130969016, 2130969071, 2130969207, 2130969239, 2130969416, 2130969417, 2130969606, 2130969908, 2130969909, 2130970031, 2130970083};
    public static int[] attrs_d5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635, 2130968648, 2130968655, 2130968665, 2130968823, 2130968925, 2130969015, 2130969214, 2130969230, 2130969239, 2130969265, 2130969343, 2130969769, 2130969770, 2130969801, 2130969802, 2130969803, 2130969916, 2130969926, 2130970151, 2130970163};
    public static int[] attrs_q5 = new int[]{2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982};
    public static int[] attrs_B5 = new int[]{2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969816, 2130969827, 2130969908, 2130969909};
    public static int[] attrs_C5 = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968691, 2130968971, 2130969816, 2130969827};
    public static int[] attrs_I5 = new int[]{16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968764, 2130969228, 2130969229, 2130969333, 2130969336, 2130969542, 2130970056, 2130970057, 2130970058, 2130970063, 2130970064, 2130970065, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970077, 2130970078, 2130970079, 2130970080, 2130970114, 2130970115, 2130970116, 2130970118, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970131, 2130970133};
    public static int[] attrs_J5 = new int[]{2130969864, 2130969865, 2130969866};
    public static int[] attrs_K5 = new int[]{16843039, 2130968613, 2130968637, 2130968662, 2130968665, 2130968666, 2130969071, 2130969522, 2130969816, 2130969827};
    public static int[] attrs_V5 = new int[]{2130970177};
    public static int[] attrs_X5 = new int[]{2130970152};
    /**
     * All three entries fall in the lower band near 16.8 million. 16842754 is the smallest value
     * in any array here.
     */
    public static int[] attrs_Z5 = new int[]{16842754, 16842994, 16843087};
    public static int[] attrs_a6 = new int[]{2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969962, 2130969963, 2130969965, 2130969966, 2130969967};
    public static int[] attrs_b6 = new int[]{2130970039};
    /**
     * This is the longest array, with 75 entries, so its valid positions are 0 to 74. The largest
     * index field, index_y7 = 74, addresses its last entry, and no index field is out of range for
     * this array. Shorter arrays cannot take every index value.
     */
    public static int[] attrs_d6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968992, 2130968993, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969112, 2130969233, 2130969234, 2130969235, 2130969236, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969732, 2130969733, 2130969734, 2130969758, 2130969759, 2130969760, 2130969816, 2130969827, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969923, 2130969924, 2130969925};
    /**
     * Three entries. The leading 16842804 is also the first entry of attrs_l0, attrs_q4, attrs_L4,
     * attrs_d5 and attrs_D7.
     */
    public static int[] attrs_z7 = new int[]{16842804, 2130969088, 2130969089};
    /**
     * Nine entries: seven from the lower band, then 2130968665 and 2130969845 from the upper band,
     * in ascending order like every other array.
     */
    public static int[] attrs_D7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665, 2130969845};
}
